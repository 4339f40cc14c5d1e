/*
 * Shows the user's subscriptions in a list driven by SubscriptionsViewModel. The activity inflates
 * its layout, then observes view-model LiveData that sets the refresh spinner, the adapter items,
 * whether the list or the empty layout shows, error dialogs and a login prompt. Swipe-to-refresh
 * and every activity result are passed to the view model. A login result either refetches
 * subscriptions or closes the screen, and tapping an item opens the details screen for a result.
 */
package co.belvirex.app.subscriptions.modules.subscriptions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.modules.base.BaseModalActivity
import co.belvirex.app.subscriptions.R
import co.belvirex.app.subscriptions.databinding.ActivitySubscriptionsBinding
import co.belvirex.app.subscriptions.modules.subscriptiondetails.SubscriptionDetailsActivity
import co.belvirex.app.subscriptions.utils.adapters.SubscriptionsAdapter
import co.belvirex.app.subscriptions.utils.listeners.SubscriptionListener
import co.belvirex.app.subscriptions.utils.sealeds.SubscriptionItem
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import java.io.Serializable

class SubscriptionsActivity: BaseModalActivity(), SubscriptionListener {

    /**
     * Lazy, so the provider is built only once the activity exists; a ViewModelProvider scoped to
     * this activity returns the same instance across configuration changes.
     */
    private val viewModel: SubscriptionsViewModel by lazy {
        ViewModelProvider(this).get(SubscriptionsViewModel::class.java)
    }

    private lateinit var binding: ActivitySubscriptionsBinding

    /**
     * The adapter gets this activity as its SubscriptionListener, so item taps come back to
     * onSubscriptionClicked.
     */
    private val adapter = SubscriptionsAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the view model before the login check, including the one from the
        // details request.
        viewModel.onActivityResult(requestCode)
        if (requestCode == LOGIN_REQUEST_CODE) {
            // A login result other than RESULT_OK finishes the activity; RESULT_OK refetches the
            // list.
            if (resultCode == Activity.RESULT_OK) onUserLoginSuccess() else finish()
        }
    }

    fun onUserLoginSuccess() {
        viewModel.fetchSubscriptions()
    }

    private fun setupView() {
        // The binding must be set before setupObservers runs, because the observers use it and can
        // fire as soon as they are registered if the LiveData already holds a value.
        binding = ActivitySubscriptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupModalToolbar(binding.toolbar, R.string.tc_title_subscriptions)

        setupObservers()
        setupAdapters()
        setupSwipeRefresh()

        // The empty-state button only closes this modal.
        binding.startShoppingButton.setSafeOnClickListener {
            finish()
        }
    }

    private fun setupObservers(){
        setupObserver(viewModel.loadingLiveData to ::loadingObserver)
        setupObserver(viewModel.subscriptionItemsLiveData to ::subscriptionItemsObserver)
        setupObserver(viewModel.showSubscriptionsListLiveData to ::showSubscriptionsListObserver)

        setupObserver(viewModel.showErrorLiveEvent to ::showErrorObserver)
        // The login prompt uses the single-event variant, unlike the other streams registered
        // here.
        setupSingleEventObserver(viewModel.showLoginUserLiveData to ::showLoginUserObserver)
    }

    private fun setupAdapters() {
        binding.recyclerView.adapter = adapter
    }

    private fun setupSwipeRefresh(){
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.swipeRefreshTriggered()
        }
    }

    internal fun loadingObserver(isLoading: Boolean) {
        binding.swipeRefresh.isRefreshing = isLoading
    }

    internal fun subscriptionItemsObserver(items: List<SubscriptionItem>){
        adapter.items = items
    }

    internal fun showSubscriptionsListObserver(showList: Boolean) {
        // The two views always take opposite states: true shows the list and hides the empty
        // layout, and false does the reverse.
        binding.emptySubscriptionsLayout.setVisible(!showList)
        binding.recyclerView.setVisible(showList)
    }

    internal fun showErrorObserver(errorMessage: String){
        DialogHelper.showErrorDialog(this, errorMessage)
    }
    internal fun showLoginUserObserver(){
        launchLoginActivityForResult()
    }

    //region Listener Functions

    override fun onSubscriptionClicked(subscription: Subscription) {
        val intent = Intent(this, SubscriptionDetailsActivity::class.java)
        // The id goes in as Serializable under the key "subscription_id", which the details screen
        // must read with the same key.
        intent.putExtra("subscription_id", subscription.id as Serializable?)
        // The result of this request comes back through onActivityResult, which passes request
        // code 1059 to the view model.
        startActivityForResult(intent, 1059)
    }

    //endregion
}
