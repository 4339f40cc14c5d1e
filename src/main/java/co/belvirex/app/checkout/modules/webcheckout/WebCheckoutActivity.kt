/*
 * Hosts the web checkout page in a fragment and moves on to the processing screen once checkout is
 * done. On creation it listens for the view model's checkout-finished event, which launches
 * ProcessingActivity with the payment type. A successful result from that screen is passed back to
 * this activity's caller before the activity closes.
 */
package co.belvirex.app.checkout.modules.webcheckout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.R
import co.belvirex.app.checkout.modules.processing.ProcessingActivity
import co.belvirex.app.modules.webview.WebViewActivity
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commondomain.enums.payment.PaymentType

class WebCheckoutActivity : WebViewActivity() {

    /**
     * Created lazily, so the view model only exists once registerObservers reaches the initialized
     * branch.
     */
    private val viewModel: WebCheckoutViewModel by lazy {
        ViewModelProvider(this)[WebCheckoutViewModel::class.java]
    }

    /* public Activity methods */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerObservers()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK for request 1055 finishes the activity; cancelled or other results leave
        // the web checkout open.
        when(resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    // request code used when starting ProcessingActivity
                    1055 -> {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }

    /* web view Activity methods */

    override fun setupUrl(url: String, headers: HashMap<String, String>) {
        // Replacing rather than adding means a second setupUrl call swaps out the previous page
        // fragment.
        val newFragment = WebCheckoutFragment.newInstance(url, headers)

        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, newFragment)
            .commit()
    }

    /* private Activity methods */

    private fun registerObservers() {
        // Without completed start-up there is nothing to observe, so the activity closes at once.
        if (appStartUpRepository.isInitialized) {
            setupSingleEventObserver(
                viewModel.checkoutFinishedLiveEvent to ::checkoutFinished
            )
        } else {
            finish()
        }
    }

    private fun checkoutFinished() {
        // Reads the extra from the activity's own launch intent, because the local intent declared
        // below is not yet in scope; a missing or non-PaymentType extra falls back to
        // WEB_CHECKOUT.
        val paymentType = intent.getSerializableExtra("paymentType") as? PaymentType
        val intent = Intent(this, ProcessingActivity::class.java)
        intent.putExtra("paymentType", paymentType ?: PaymentType.WEB_CHECKOUT)
        startActivityForResult(intent, 1055)
    }
}
