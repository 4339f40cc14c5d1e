/*
 * Shows one subscription and hands every user action to SubscriptionDetailsViewModel, which sends
 * state back through LiveData and events that the observer methods below draw on screen. onCreate
 * wires the toolbar, the back handling, the observers and the click listeners, and only then loads
 * data, so nothing the ViewModel emits is missed. A change of address opens AddressesActivity for
 * a result, and coming back from it reloads the whole subscription. The activation and skip
 * buttons get a new click listener each time their state changes, so a tap always matches the
 * label on screen.
 */
package co.belvirex.app.subscriptions.modules.subscriptiondetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.modules.base.BaseModalActivity
import co.belvirex.app.subscriptions.R
import co.belvirex.app.subscriptions.databinding.ActivitySubscriptionDetailsBinding
import co.belvirex.app.subscriptions.modules.addresses.AddressesActivity
import co.belvirex.app.subscriptions.utils.enums.ConfirmationDialogType
import co.belvirex.app.subscriptions.utils.pokos.FrequencyDialogData
import co.belvirex.app.utils.enums.recharge.SubscriptionStatus
import co.belvirex.app.utils.extensions.getAsCurrency
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.activity.showSuccessSnackbar
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.extensions.kotlin.strings.capitalizeWords
import co.belvirex.utilities.extensions.kotlin.strings.rechargeToUserFriendlyDateFormat

/** A subscription (extra "subscription_id"): quantity, frequency, address, skip next order, cancel or reactivate. */
class SubscriptionDetailsActivity : BaseModalActivity() {

    /**
     * Created lazily on first use. ViewModelProvider(this) returns the same instance after a
     * configuration change, so loaded data survives rotation.
     */
    private val viewModel by lazy { ViewModelProvider(this)[SubscriptionDetailsViewModel::class.java] }

    /**
     * Set in onCreate before any observer or listener can touch it.
     */
    private lateinit var binding: ActivitySubscriptionDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubscriptionDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupModalToolbar(binding.toolbar, R.string.subscription_details_title)
        // Toolbar navigation and system back both go to the ViewModel instead of finishing. The
        // screen closes only when closeScreenLiveEvent reaches closeScreenObserver.
        binding.toolbar.setNavigationOnClickListener { viewModel.backClicked() }
        onBackPressedDispatcher.addCallback(this) { viewModel.backClicked() }
        setupObservers()
        setupClickListeners()
        // Loads only on first creation: after recreation the kept ViewModel redelivers its latest
        // values to the new observers. A missing or non-Int extra passes null.
        if (savedInstanceState == null) viewModel.setup(intent.getSerializableExtra("subscription_id") as? Int)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads whatever the result code is, so even a cancelled address screen refetches. The
        // new address comes from the reload, not from data.
        if (requestCode == ADDRESSES_REQUEST_CODE) viewModel.setup(intent.getSerializableExtra("subscription_id") as? Int)
    }

    private fun setupObservers() = with(viewModel) {
        setupObserver(loadingLiveData to this@SubscriptionDetailsActivity::loadingObserver)
        setupObserver(subscriptionLiveData to this@SubscriptionDetailsActivity::subscriptionObserver)
        setupObserver(isSubscriptionActiveLiveData to this@SubscriptionDetailsActivity::isSubscriptionActiveObserver)
        setupObserver(isOrderSkippedLiveData to this@SubscriptionDetailsActivity::isOrderSkippedObserver)
        setupObserver(addressLiveData to this@SubscriptionDetailsActivity::addressObserver)
        setupObserver(showSaveLiveData to this@SubscriptionDetailsActivity::showSaveObserver)
        setupObserver(subscriptionFrequenciesLiveEvent to this@SubscriptionDetailsActivity::subscriptionFrequenciesObserver)
        setupObserver(subscriptionQuantityLiveData to this@SubscriptionDetailsActivity::subscriptionQuantityObserver)
        setupObserver(showConfirmationLiveEvent to this@SubscriptionDetailsActivity::confirmationObserver)
        setupObserver(showBelvirexErrorLiveEvent to this@SubscriptionDetailsActivity::showErrorObserver)
        setupObserver(showAddressesLiveEvent to this@SubscriptionDetailsActivity::showAddressesObserver)
        setupSingleEventObserver(showSubscriptionUpdatedLiveEvent to this@SubscriptionDetailsActivity::showSubscriptionUpdatedObserver)
        setupSingleEventObserver(closeScreenLiveEvent to this@SubscriptionDetailsActivity::closeScreenObserver)
    }

    private fun setupClickListeners() = with(binding) {
        // The ViewModel keeps the count; it gets only a delta of -1 or +1 and sends the new value
        // back through subscriptionQuantityLiveData.
        quantityMinusButton.setSafeOnClickListener { viewModel.quantityChanged(-1) }
        quantityPlusButton.setSafeOnClickListener { viewModel.quantityChanged(1) }
        frequencyButton.setSafeOnClickListener { viewModel.frequencyClicked() }
        changeAddressButton.setSafeOnClickListener { viewModel.changeAddressClicked() }
        saveButton.setSafeOnClickListener { viewModel.saveClicked() }
    }

    fun loadingObserver(isLoading: Boolean) = binding.progressIndicator.setVisible(isLoading)

    fun subscriptionObserver(subscription: Subscription) = with(binding) {
        image.setUrlWithOwner(this@SubscriptionDetailsActivity, subscription.imageUrl)
        itemName.text = listOfNotNull(subscription.productTitle?.capitalizeWords(), subscription.variantTitle).joinToString(" - ")
        // The total is unit price times quantity, with null read as zero. For example, price 12.5
        // and quantity 3 shows 37.5 in the selected currency.
        subscriptionPrice.text = (subscription.price.orZero() * subscription.quantity.orZero()).getAsCurrency()
        statusLabel.text = if (subscription.status == SubscriptionStatus.ACTIVE) {
            getString(R.string.subscriptions_next_billing, subscription.nextChargeScheduledAt?.rechargeToUserFriendlyDateFormat())
        } else {
            getString(R.string.subscriptions_cancelled)
        }
        // A missing interval shows 0 and a missing unit shows an empty string.
        frequencyButton.text = getString(R.string.subscription_frequency, subscription.orderIntervalFrequency.orZero(), subscription.orderIntervalUnit.orEmpty())
    }

    fun isSubscriptionActiveObserver(isActive: Boolean) = with(binding) {
        activationButton.setText(if (isActive) R.string.subscription_deactivate else R.string.subscription_reactivate)
        // The listener is replaced on each emission, so the button calls the action that matches
        // its current label. Skipping is offered only while active.
        activationButton.setSafeOnClickListener { if (isActive) viewModel.deactivateClicked() else viewModel.reactivateClicked() }
        skipButton.setVisible(isActive)
    }

    fun isOrderSkippedObserver(isSkipped: Boolean) = with(binding) {
        skipButton.setText(if (isSkipped) R.string.subscription_unskip_next else R.string.subscription_skip_next)
        // Replaced on each emission for the same reason as the activation button.
        skipButton.setSafeOnClickListener { if (isSkipped) viewModel.unskipNextChargeClicked() else viewModel.skipNextChargeClicked() }
    }

    fun addressObserver(address: String) {
        binding.addressLabel.text = address
    }

    fun showSaveObserver(show: Boolean) = binding.saveButton.setVisible(show)

    fun subscriptionFrequenciesObserver(data: FrequencyDialogData) {
        // Item positions follow data.frequencies, so which indexes the chosen frequency directly.
        // Picking an item applies it and closes the dialog without a confirm step.
        AlertDialog.Builder(this)
            .setSingleChoiceItems(data.frequencies.map { "${it.interval} ${it.unit}" }.toTypedArray(), data.selectedFrequencyIndex) { dialog, which ->
                viewModel.frequencySelected(data.frequencies[which])
                dialog.dismiss()
            }
            .show()
    }

    fun subscriptionQuantityObserver(quantity: Int) {
        binding.quantityLabel.text = quantity.toString()
    }

    fun confirmationObserver(type: ConfirmationDialogType) {
        // The title is optional. A null confirmationAction makes the positive button only dismiss
        // the dialog.
        AlertDialog.Builder(this)
            .apply { type.titleRes?.let { setTitle(it) } }
            .setMessage(type.messageRes)
            .setPositiveButton(type.confirmationTextRes) { _, _ -> type.confirmationAction?.invoke() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun showErrorObserver(error: BelvirexError) = showErrorSnackbar(error, themeV2Colors)

    /**
     * The result comes back through onActivityResult under ADDRESSES_REQUEST_CODE.
     */
    fun showAddressesObserver(subscription: Subscription) =
        startActivityForResult(Intent(this, AddressesActivity::class.java).putExtra("subscription", subscription), ADDRESSES_REQUEST_CODE)

    fun showSubscriptionUpdatedObserver() {
        // Marks the screen's result as OK so the caller knows the subscription changed. The screen
        // stays open.
        setResult(Activity.RESULT_OK)
        showSuccessSnackbar(R.string.subscription_updated, themeV2Colors)
    }

    fun closeScreenObserver() = finish()

    companion object {
        // The only request code that onActivityResult checks.
        private const val ADDRESSES_REQUEST_CODE = 1061
    }
}
