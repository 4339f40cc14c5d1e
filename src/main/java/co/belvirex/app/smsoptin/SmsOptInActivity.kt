package co.belvirex.app.smsoptin

import android.os.Bundle
import co.belvirex.app.R
import co.belvirex.app.modules.webview.WebViewActivity
import co.belvirex.app.smsoptin.data.SmsOptInRepository

/** The SMS sign-up (route "sms-optin"): the sign-up page of the store's Attentive integration in the web view. */
class SmsOptInActivity : WebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (title.isNullOrBlank()) title = getString(R.string.sms_optin_title)
    }

    /** Without a sign-up page (no Attentive integration) there is nothing to show: the screen closes. */
    override fun setupUrl(url: String, headers: HashMap<String, String>) {
        val signUpUrl = url.ifBlank { SmsOptInRepository.signUpUrl.orEmpty() }
        if (signUpUrl.isBlank()) finish() else super.setupUrl(signUpUrl, headers)
    }
}
