package co.belvirex.app.checkout.modules.checkoutchallenge

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import co.belvirex.app.modules.base.BaseToolbarActivity

/**
 * A card payment's 3-D Secure challenge (AddressableActivities.CHECKOUT_CHALLENGE_ACTIVITY, extra "url"): the bank's
 * page, until it hands back to the store's checkout processing page; the payment then goes on.
 */
class SecurePaymentChallengeActivity : BaseToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = WebView(this)
        setContentView(page)
        @Suppress("SetJavaScriptEnabled")
        page.settings.javaScriptEnabled = true
        page.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                if (url.substringBefore('?').endsWith(PROCESSING_PATH)) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
        intent.getStringExtra("url")?.let(page::loadUrl) ?: finish()
    }

    private companion object {
        const val PROCESSING_PATH = "/processing"
    }
}
