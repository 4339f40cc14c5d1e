package co.belvirex.app.checkout.modules.checkout

import android.content.Intent
import android.os.Bundle
import android.widget.Button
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

    private val viewModel: CheckoutViewModel by lazy { createViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout)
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
        viewModel.showBelvirexErrorLiveEvent.observe(this) { toast(it.message ?: getString(it.messageRes ?: R.string.generic_error)) }
        viewModel.shouldFinishActivityWithResult.observe(this) { _: Unit? ->
            setResult(RESULT_OK)
            finish()
        }
        @Suppress("DEPRECATION")
        viewModel.setup(intent.getSerializableExtra("paymentType") as? PaymentType)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode)
    }

    override fun onSignInClicked() = viewModel.signInClicked()

    override fun onShippingMethodsClicked() = viewModel.openShippingMethodsBottomSheet()

    private fun toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

    private companion object {
        // The order placed (processing or web checkout): the review closes with it
        const val REQUEST_COMPLETE = 1054
    }
}
