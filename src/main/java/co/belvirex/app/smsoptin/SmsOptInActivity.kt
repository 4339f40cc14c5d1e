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

    override fun setupUrl(url: String, headers: HashMap<String, String>) =
        super.setupUrl(url.ifBlank { SmsOptInRepository.signUpUrl.orEmpty() }, headers)
}
