/*
 * Loads the signed-in user's subscriptions and turns them into a sectioned list for the screen.
 * Construction runs fetchSubscriptions, which either fires a one-shot login event or, in a
 * coroutine, shows loading, fetches the customer and then charges and subscriptions. All outcomes
 * (success, failure with null, and locally held subscriptions from onActivityResult) meet in
 * onFetchSubscriptionsFinished. That method builds items only for a non-empty list, posts whether
 * the list is visible and hides loading.
 */
package co.belvirex.app.subscriptions.modules.subscriptions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.subscriptions.R
import co.belvirex.app.subscriptions.utils.sealeds.SubscriptionItem
import co.belvirex.app.utils.enums.recharge.SubscriptionStatus
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepository
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.utils.SingleLiveEvent
import kotlinx.coroutines.launch

class SubscriptionsViewModel(
    private val subscriptionsRepository: SubscriptionsRepositoryInterface = SubscriptionsRepository,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val userRepository: UserRepositoryInterface = UserRepository
) : BaseViewModel() {
    val subscriptionItemsLiveData = MutableLiveData<List<SubscriptionItem>>()
    val showSubscriptionsListLiveData = MutableLiveData<Boolean>()
    /**
     * One-shot event, so a logged-out user is sent to login once rather than again on each
     * re-observation.
     */
    val showLoginUserLiveData = SingleLiveEvent<Unit>()

    init {
        fetchSubscriptions()
    }

    /**
     * Only request code 1059 reuses the repository's local subscriptions with no network call, and
     * hideLoading still runs.
     */
    fun onActivityResult(requestCode: Int) {
        if (requestCode == 1059) {
            onFetchSubscriptionsFinished(subscriptionsRepository.getLocalSubscriptions())
        }
    }

    fun swipeRefreshTriggered() {
        fetchSubscriptions()
    }

    fun fetchSubscriptions() {
        if (userRepository.isUserLoggedIn()) {
            viewModelScope.launch {
                try {
                    showLoading()

                    // The customer fetch is awaited before charges and subscriptions; an exception
                    // from either call lands in the catch.
                    subscriptionsRepository.fetchCustomer()
                    val chargesAndSubscriptions = subscriptionsRepository.fetchChargesAndSubscriptions()

                    onFetchSubscriptionsFinished(chargesAndSubscriptions.subscriptions)
                } catch (e: Exception) {
                    // Passing null hides the list and loading, but subscriptionItemsLiveData keeps
                    // whatever items it last held.
                    onFetchSubscriptionsFinished()
                    showErrorLiveEvent.postValue(resourceRepository.getString(R.string.an_error_occurred_try_again))
                }
            }
        } else {
            showLoginUserLiveData.call()
        }
    }

    /**
     * Splits by status only: anything not ACTIVE goes into the paused section. For A and B active
     * and C not, the list becomes active header, A, B, paused header, C; an empty section gets no
     * header.
     */
    private fun buildSubscriptionItems(subscriptions: List<Subscription>) {
        val activeSubscriptions = subscriptions
            .filter { it.status == SubscriptionStatus.ACTIVE }
            .map(SubscriptionItem::Cell)
        val inactiveSubscriptions = subscriptions
            .filterNot { it.status == SubscriptionStatus.ACTIVE }
            .map(SubscriptionItem::Cell)

        val subscriptionItems = mutableListOf<SubscriptionItem>().apply {
            if (activeSubscriptions.isNotEmpty()) {
                add(
                    SubscriptionItem.Header(
                        title = R.string.active_subscriptions,
                        icon = R.drawable.ic_active_subscription,
                        backgroundColor = co.belvirex.commonui.R.color.green
                    )
                )
                addAll(activeSubscriptions)
            }

            if (inactiveSubscriptions.isNotEmpty()) {
                add(
                    SubscriptionItem.Header(
                        title = R.string.paused_subscriptions,
                        icon = R.drawable.ic_paused_subscription,
                        backgroundColor = co.belvirex.commonui.R.color.orange
                    )
                )
                addAll(inactiveSubscriptions)
            }
        }

        // postValue lets this run off the main thread; observers receive the list later on the
        // main thread.
        subscriptionItemsLiveData.postValue(subscriptionItems)
    }

    private fun onFetchSubscriptionsFinished(subscriptions: List<Subscription>? = null) {
        // An empty list counts as no subscriptions, so the list is hidden and stale items are not
        // replaced.
        val hasSubscriptions = !subscriptions.isNullOrEmpty()

        subscriptions?.takeIf { it.isNotEmpty() }?.let(::buildSubscriptionItems)

        showSubscriptionsListLiveData.postValue(hasSubscriptions)

        hideLoading()
    }
}
