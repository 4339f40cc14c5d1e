/*
 * Lists a subscription's addresses and lets the user pick one and save it, or open separate
 * screens to add or edit an address. The view model is set up with the Subscription passed in the
 * launching intent, and it drives the screen through LiveData. Those streams toggle the progress
 * indicator and save card, replace the adapter's items and trigger snackbars or navigation. Row
 * taps come back through the AddressListener callbacks; selection goes to the view model, while
 * edit starts the edit screen directly. Add and edit screens are both started for a result with
 * the same request code, and any returning result only notifies the view model.
 */
package co.belvirex.app.subscriptions.modules.addresses

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.modules.base.BaseModalActivity
import co.belvirex.app.subscriptions.R
import co.belvirex.app.subscriptions.databinding.ActivityAddressesBinding
import co.belvirex.app.subscriptions.utils.adapters.AddressesAdapter
import co.belvirex.app.subscriptions.utils.listeners.AddressListener
import co.belvirex.app.subscriptions.utils.pokos.AddressItem
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commonandroid.extensions.strings.asColor
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.activity.showSuccessSnackbar
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.pokos.BelvirexError

class AddressesActivity : BaseModalActivity(), AddressListener {

    private lateinit var binding: ActivityAddressesBinding
    /**
     * Built on first access, which is the theme colour lookup inside setupView, so it exists
     * before the observers are attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(AddressesViewModel::class.java)
    }

    /**
     * The activity itself receives the adapter's select and edit callbacks.
     */
    private val adapter = AddressesAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupView()
        // Runs after setupView, so observers are already registered when the view model starts
        // emitting; a missing extra, or one that is not a Subscription, passes null.
        viewModel.setup(intent.getParcelableExtra<Parcelable>("subscription") as? Subscription)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request and result codes are not passed on, so returning from either screen, including
        // after a cancel, reaches the view model the same way.
        viewModel.onActivityResult()
    }

    private fun setupView() {
        binding = ActivityAddressesBinding.inflate(layoutInflater).also {
            setContentView(it.root)

            it.progressIndicator.applyIndeterminateTheme(themeV2Colors)
            it.toolbar.apply {
                setupToolbar(this, R.string.all_addresses)
                updateBackgroundColor()
                updateToolbarItemsColor()
            }
            // If the theme, its secondary colour or the colour conversion yields null, the button
            // keeps the tint from its layout.
            viewModel.themeColorsV1?.colorSecondary?.asColor?.let { color ->
                it.addNewAddressButton.backgroundTintList = ColorStateList.valueOf(color)
            }
        }

        setupObservers()
        setupAdapters()
        setupClickListeners()
    }

    private fun setupObservers() {
        with(viewModel) {
            setupObserver(loadingLiveData to ::loadingObserver)
            setupObserver(addressItemsLiveData to ::addressItemsObserver)
            setupObserver(showSaveLiveData to ::showSaveObserver)
            setupObserver(showBelvirexErrorLiveEvent to ::showBelvirexErrorObserver)
            setupObserver(showNewAddressLiveEvent to ::showNewAddressObserver)
            // The success message uses the single-event observer, unlike the other streams, which
            // use setupObserver.
            setupSingleEventObserver(showSubscriptionUpdatedLiveEvent to ::showSubscriptionUpdatedObserver)
        }
    }

    private fun setupAdapters() {
        binding.recyclerView.adapter = adapter
    }

    private fun setupClickListeners() {
        binding.addNewAddressButton.setSafeOnClickListener {
            viewModel.addNewAddressClicked()
        }
        binding.saveButton.setSafeOnClickListener {
            viewModel.saveClicked()
        }
    }

    private fun loadingObserver(isLoading: Boolean) {
        binding.progressIndicator.setVisible(isLoading)
    }

    private fun addressItemsObserver(items: List<AddressItem>) {
        // Each emission replaces the whole list held by the adapter.
        adapter.items = items
    }

    private fun showSaveObserver(isVisible: Boolean) {
        binding.saveButtonCard.setVisible(isVisible)
    }

    private fun showNewAddressObserver(subscriptionId: Int) {
        // The new-address screen receives the subscription id, while the edit screen opened in
        // onEditAddressClicked receives the address id instead.
        val intent = AddressableActivities.CREATE_SUBSCRIPTION_ADDRESS_ACTIVITY.getIntentFor(packageName)
            .apply {
                putExtra("subscription_id", subscriptionId)
            }
        startActivityForResult(intent, 1062)
    }

    private fun showSubscriptionUpdatedObserver() {
        showSuccessSnackbar(R.string.subscription_updated, themeV2Colors)
    }

    private fun showBelvirexErrorObserver(error: BelvirexError) {
        showErrorSnackbar(error, themeV2Colors)
    }

    override fun onAddressClicked(address: BelvirexAddress) {
        viewModel.addressSelected(address)
    }

    override fun onEditAddressClicked(address: BelvirexAddress) {
        val intent = AddressableActivities.EDIT_SUBSCRIPTION_ADDRESS_ACTIVITY.getIntentFor(packageName)
            .apply {
                putExtra("address_id", address.id)
            }
        startActivityForResult(intent, 1062)
    }
}
