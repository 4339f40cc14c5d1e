package co.belvirex.app.subscriptions.modules.subscriptiondetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.models.recharge.requests.SubscriptionRequest
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.subscriptions.R
import co.belvirex.app.subscriptions.utils.enums.ConfirmationDialogType
import co.belvirex.app.subscriptions.utils.pokos.Frequency
import co.belvirex.app.subscriptions.utils.pokos.FrequencyDialogData
import co.belvirex.app.utils.enums.recharge.RechargeOrderIntervalUnit
import co.belvirex.app.utils.enums.recharge.SubscriptionStatus
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepository
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepositoryInterface
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.pokos.BelvirexError
import kotlinx.coroutines.launch

/** One subscription: its quantity and frequency edited and saved, its next charge skipped, the subscription (re)activated. */
class SubscriptionDetailsViewModel(
    val subscriptionsRepository: SubscriptionsRepositoryInterface = SubscriptionsRepository
) : BaseViewModel() {

    val subscriptionLiveData = MutableLiveData<Subscription>()
    val isSubscriptionActiveLiveData = MutableLiveData<Boolean>()
    val isOrderSkippedLiveData = MutableLiveData<Boolean>()
    val addressLiveData = MutableLiveData<String>()
    val showSaveLiveData = MutableLiveData<Boolean>()
    val subscriptionQuantityLiveData = MutableLiveData<Int>()
    val subscriptionFrequenciesLiveEvent = SingleLiveEvent<FrequencyDialogData>()
    val showConfirmationLiveEvent = SingleLiveEvent<ConfirmationDialogType>()
    val showBelvirexErrorLiveEvent = SingleLiveEvent<BelvirexError>()
    val showAddressesLiveEvent = SingleLiveEvent<Subscription>()
    val showSubscriptionUpdatedLiveEvent = SingleLiveEvent<Unit>()
    val closeScreenLiveEvent = SingleLiveEvent<Unit>()

    private var subscription: Subscription? = null
    private var quantity = 1
    private var frequency: Int? = null
    private var isUpdate = false

    private val hasChanges get() = subscription?.let { quantity != it.quantity || frequency != it.orderIntervalFrequency } == true

    fun setup(subscriptionId: Int?) {
        viewModelScope.launch { SubscriptionDetailsViewModelSetupClosure(subscriptionId, this@SubscriptionDetailsViewModel).invoke(this) }
    }

    fun setupSubscriptions(subscription: Subscription) {
        this.subscription = subscription
        quantity = subscription.quantity ?: 1
        frequency = subscription.orderIntervalFrequency
        subscriptionLiveData.postValue(subscription)
        isSubscriptionActiveLiveData.postValue(subscription.status == SubscriptionStatus.ACTIVE)
        isOrderSkippedLiveData.postValue(subscription.isNextChargeSkipped == true)
        addressLiveData.postValue(subscription.address.orEmpty())
        subscriptionQuantityLiveData.postValue(quantity)
        showSaveLiveData.postValue(false)
        hideLoading()
    }

    fun updateSubscription(subscription: Subscription) {
        setupSubscriptions(subscription)
        if (isUpdate) showSubscriptionUpdatedLiveEvent.postCall()
        isUpdate = true
    }

    fun onError(exception: Exception? = null) {
        hideLoading()
        showBelvirexErrorLiveEvent.postValue(BelvirexError(message = exception?.message, messageRes = R.string.an_error_occurred_try_again))
    }

    fun quantityChanged(delta: Int) {
        quantity = (quantity + delta).coerceAtLeast(1)
        subscriptionQuantityLiveData.postValue(quantity)
        showSaveLiveData.postValue(hasChanges)
    }

    fun frequencyClicked() {
        val subscription = subscription ?: return
        val unit = subscription.orderIntervalUnit ?: RechargeOrderIntervalUnit.DAY.name.lowercase()
        val options = (subscription.orderIntervalFrequencyOptions ?: listOfNotNull(subscription.orderIntervalFrequency)).map { Frequency(it, unit) }
        subscriptionFrequenciesLiveEvent.postValue(FrequencyDialogData(options.indexOfFirst { it.interval == frequency }, options))
    }

    fun frequencySelected(frequency: Frequency) {
        this.frequency = frequency.interval
        subscription?.let { subscriptionLiveData.postValue(it.copy(orderIntervalFrequency = frequency.interval)) }
        showSaveLiveData.postValue(hasChanges)
    }

    fun saveClicked() {
        val id = subscription?.id ?: return
        isUpdate = true
        viewModelScope.launch {
            try {
                showLoading()
                val request = SubscriptionRequest(orderIntervalFrequency = frequency, chargeIntervalFrequency = frequency, quantity = quantity)
                updateSubscription(subscriptionsRepository.updateSubscription(id, request))
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    fun changeAddressClicked() {
        subscription?.let { showAddressesLiveEvent.postValue(it) }
    }

    fun skipNextChargeClicked() = chargeAction(ConfirmationDialogType.SKIP, subscriptionsRepository::skipCharge)

    fun unskipNextChargeClicked() = chargeAction(ConfirmationDialogType.UNSKIP, subscriptionsRepository::unskipCharge)

    fun deactivateClicked() = subscriptionAction(ConfirmationDialogType.DEACTIVATE, subscriptionsRepository::deactivateSubscription)

    fun reactivateClicked() = subscriptionAction(ConfirmationDialogType.REACTIVATE, subscriptionsRepository::activateSubscription)

    fun backClicked() {
        if (hasChanges) {
            showConfirmationLiveEvent.postValue(ConfirmationDialogType.LEAVE_UNSAVED.apply { confirmationAction = { closeScreenLiveEvent.postCall() } })
        } else {
            closeScreenLiveEvent.postCall()
        }
    }

    private fun chargeAction(type: ConfirmationDialogType, action: kotlin.reflect.KSuspendFunction2<Int, Int, Subscription>) {
        val subscription = subscription ?: return
        isUpdate = true
        SubscriptionDetailsViewModelPerformSubscriptionActionClosure(type, this, action)
            .invoke(subscription.nextChargeId ?: return, subscription.id ?: return)
    }

    private fun subscriptionAction(type: ConfirmationDialogType, action: kotlin.reflect.KSuspendFunction1<Int, Subscription>) {
        val id = subscription?.id ?: return
        isUpdate = true
        type.confirmationAction = {
            viewModelScope.launch {
                showLoading()
                SubscriptionDetailsViewModelPerformSubscriptionActionClosure2x1x1x1(action, id, this@SubscriptionDetailsViewModel).invoke(this)
            }
        }
        showConfirmationLiveEvent.postValue(type)
    }
}
