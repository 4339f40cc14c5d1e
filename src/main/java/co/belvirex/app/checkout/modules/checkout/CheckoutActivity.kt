/*
 * Hosts the native checkout review: a list of sections fed by CheckoutViewModel, a submit button
 * and a progress overlay. The activity is itself the listener for the contact, shipping, card,
 * store and summary rows, and it forwards their taps to the view model. The view model answers
 * through LiveData and one-off events, which start the processing, web checkout, sign-in and
 * address screens or show toasts. Processing and web checkout share one request code, and every
 * result goes to the view model's onActivityResult. The rewards dialog is tracked by its tag so
 * the review refreshes when it closes.
 */
package co.belvirex.app.checkout.modules.checkout

import android.content.Intent
import android.os.Bundle
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import co.belvirex.app.checkout.utils.extensions.isValid
import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.app.utils.customviews.RewardsBalanceActionView
import co.belvirex.app.BelvirexBaseApplication
import androidx.core.view.isVisible
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.commonui.databinding.ItemShippingRateOptionBinding
import co.belvirex.commonui.enums.AddressableActivities
import com.devmarvel.creditcardentry.library.CreditCardForm
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.R
import co.belvirex.app.checkout.modules.processing.ProcessingActivity
import co.belvirex.app.checkout.modules.webcheckout.WebCheckoutActivity
import co.belvirex.app.checkout.utils.adapters.CheckoutAdapter
import co.belvirex.app.checkout.utils.listeners.CreditCardListener
import co.belvirex.app.checkout.utils.listeners.SelectedStoreListener
import co.belvirex.app.checkout.utils.listeners.SessionListener
import co.belvirex.app.checkout.utils.listeners.ShippingListener
import co.belvirex.app.checkout.utils.listeners.SummaryListener
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.commondomain.enums.payment.PaymentType
import com.belvirex.tracker.events.AccountCreateSource

/** The native checkout review (extra "paymentType"): contact, shipping or pickup store, payment and summary; submit completes the order or opens the web checkout. */
class CheckoutActivity : BaseToolbarActivity(), SessionListener, ShippingListener, CreditCardListener, SummaryListener, SelectedStoreListener {

    /**
     * Created on first use, which is the first observe call in onCreate.
     */
    private val viewModel: CheckoutViewModel by lazy { createViewModel() }
    /**
     * True from a tap on My rewards until the review has been told that a reward may have been
     * applied.
     */
    private var rewardsOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout)
        // The activity passes itself five times, once for each listener role that the adapter's
        // rows call back.
        val adapter = CheckoutAdapter(this, this, this, this, this)
        findViewById<RecyclerView>(R.id.checkoutItems).apply {
            layoutManager = LinearLayoutManager(this@CheckoutActivity)
            this.adapter = adapter
        }
        val submit = findViewById<Button>(R.id.checkoutSubmit)
        submit.setOnClickListener { viewModel.submitClicked() }
        viewModel.checkoutItemsLiveData.observe(this) { adapter.items = it }
        viewModel.submitCheckoutEnabledLiveData.observe(this) { submit.isEnabled = it }
        viewModel.submitButtonLabelLiveData.observe(this) { submit.setText(it) }
        viewModel.startProcessingLiveEvent.observe(this) {
            // The processing and web checkout screens both use REQUEST_COMPLETE, and the payment
            // type travels with each.
            startActivityForResult(Intent(this, ProcessingActivity::class.java).putExtra("paymentType", it), REQUEST_COMPLETE)
        }
        viewModel.showWebCheckoutLiveEvent.observe(this) {
            startActivityForResult(
                Intent(this, WebCheckoutActivity::class.java).putExtra("url", it.url).putExtra("headers", it.headers).putExtra("paymentType", it.paymentType),
                REQUEST_COMPLETE
            )
        }
        viewModel.showSignInLiveEvent.observe(this) { _: Unit? ->
            startActivity(UserAuthenticationNavigator.getIntent(packageName, AccountCreateSource.checkout_sign_in))
        }
        viewModel.errorLiveEvent.observe(this) { toast(getString(it)) }
        viewModel.shippingErrorLiveEvent.observe(this) { toast(getString(it.errorMessageRes)) }
        // The text comes from the error's message, else its message resource, else the generic
        // error string.
        viewModel.showBelvirexErrorLiveEvent.observe(this) { toast(it.message ?: getString(it.messageRes ?: R.string.generic_error)) }
        viewModel.shouldFinishActivityWithResult.observe(this) { _: Unit? ->
            setResult(RESULT_OK)
            finish()
        }
        viewModel.shouldFinishActivity.observe(this) { _: Unit? -> finish() }
        viewModel.currencyChangedLiveEvent.observe(this) { _: Unit? ->
            toast(getString(R.string.checkout_currency_changed))
            // The currency change ends the review through shouldFinishActivity, whose observer
            // above finishes without setting a result.
            viewModel.shouldFinishActivity.call()
        }
        val progress = findViewById<View>(R.id.checkoutProgress)
        // The overlay shows only in the Loading state; any other state hides it.
        viewModel.checkoutLoadingLiveData.observe(this) { progress.visibility = if (it is CheckoutLoadingState.Loading) View.VISIBLE else View.GONE }
        viewModel.showShippingAddressLiveEvent.observe(this) { _: Unit? ->
            startActivityForResult(AddressableActivities.SHIPPING_ADDRESS_ACTIVITY.getIntentFor(packageName), REQUEST_SHIPPING_ADDRESS)
        }
        viewModel.openShippingMethodsBottomSheetLiveEvent.observe(this) { _: Unit? -> showShippingMethods() }
        // My rewards: the points balance, a dot for a reward to apply; back from there, the review shows what was applied
        val rewards = findViewById<RewardsBalanceActionView>(R.id.checkoutRewards)
        viewModel.shouldShowMyRewardsButton.observe(this) { rewards.isVisible = it }
        viewModel.rewardsBalanceLiveData.observe(this) { rewards.setBalance(it) }
        viewModel.showLoyaltyDotHighlightLiveData.observe(this) { rewards.showDot(it == true) }
        rewards.setOnClickListener {
            rewardsOpened = true
            BelvirexBaseApplication.instance.loyaltyFeature.myRewardsDialogFragment.show(supportFragmentManager, "my_rewards")
        }
        // Watches only the fragments of supportFragmentManager itself, not nested ones, for the
        // dialog tagged my_rewards.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                // A rotation also destroys the dialog fragment. isChangingConfigurations skips the
                // refresh in that case, so only a real close counts.
                if (f.tag == "my_rewards" && !isChangingConfigurations) {
                    rewardsOpened = false
                    viewModel.onRewardApplied()
                }
            }
        }, false)
        // Runs on every onCreate, including after recreation. The as? cast leaves null when the
        // extra is missing or is not a PaymentType.
        @Suppress("DEPRECATION")
        viewModel.setup(intent.getSerializableExtra("paymentType") as? PaymentType)
    }

    override fun onResume() {
        super.onResume()
        // If the activity was paused while rewards was open, coming back refreshes once and clears
        // the flag. The fragment callback above refreshes on its own whenever the dialog is
        // destroyed.
        if (rewardsOpened) {
            rewardsOpened = false
            viewModel.onRewardApplied()
        }
    }

    override fun onDestroy() {
        // Clears the view model only when the activity is really ending, not when it is recreated
        // for a configuration change.
        if (isFinishing) viewModel.clear()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request and result codes are passed on; the returned Intent is not.
        viewModel.onActivityResult(requestCode, resultCode)
    }

    override fun onSignInClicked() = viewModel.signInClicked()

    /**
     * Fires the same event the view model uses, so the observer above opens the address screen for
     * REQUEST_SHIPPING_ADDRESS.
     */
    override fun onShippingAddressClicked() = viewModel.showShippingAddressLiveEvent.call()

    /** The store's shipping methods for the address: the one tapped becomes the shipping line. */
    private fun showShippingMethods() {
        val sheet = BottomSheetDialog(this)
        val methods = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // Reads the rates held right now; with none, the sheet opens empty.
        viewModel.shippingRatesLiveData.value.orEmpty().forEach { rate ->
            ItemShippingRateOptionBinding.inflate(layoutInflater, methods, true).apply {
                shippingName.text = rate.title
                shippingValue.text = viewModel.formatShippingRatePrice(rate)
                root.setOnClickListener {
                    // The sheet closes before the choice is reported.
                    sheet.dismiss()
                    viewModel.shippingRateSelected(rate)
                }
            }
        }
        sheet.setContentView(methods)
        sheet.show()
    }

    /** Card entry: the card (Save once creditcardentry finds it valid) and whether it bills to the shipping address. */
    override fun onCreditCardClicked() {
        val form = CreditCardForm(this)
        val sameAsShipping = CheckBox(this).apply {
            setText(R.string.checkout_billing_same_as_shipping)
            // Starts from the view model's current billing choice.
            isChecked = viewModel.isBillingEqualsShipping
        }
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.checkout_payment)
            .setView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(form)
                addView(sameAsShipping)
            })
            .setPositiveButton(R.string.checkout_use_card) { _, _ ->
                if (!form.isValid()) return@setPositiveButton
                val card = form.creditCard
                // A missing month or year becomes 0, and a missing code or number becomes an empty
                // string.
                viewModel.creditCardEntered(
                    CreditCard(card.expMonth ?: 0, card.expYear ?: 0, card.securityCode.orEmpty(), card.cardNumber.orEmpty()),
                    sameAsShipping.isChecked
                )
                // The billing address screen starts without a result, after the card has been
                // reported with the box unchecked.
                if (!sameAsShipping.isChecked) startActivity(AddressableActivities.BILLING_ADDRESS_ACTIVITY.getIntentFor(packageName))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        // getButton returns the button only after show(). The button starts disabled and then
        // follows the form's validity.
        val use = dialog.getButton(DialogInterface.BUTTON_POSITIVE).apply { isEnabled = false }
        form.setOnCardValidCallback { use.isEnabled = form.isValid() }
    }

    /**
     * Every toast in the review is shown with the long duration.
     */
    private fun toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

    private companion object {
        // The order placed (processing or web checkout): the review closes with it
        const val REQUEST_COMPLETE = 1054
        // The shipping address given: its shipping methods follow
        const val REQUEST_SHIPPING_ADDRESS = 1052
    }
}
