package co.belvirex.app.smsoptin

import android.content.Intent
import android.os.Bundle
import co.belvirex.app.R
import co.belvirex.app.modules.webview.WebViewActivity
import co.belvirex.app.smsoptin.data.SmsOptInRepository
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import org.joda.time.LocalDateTime

/**
 * The SMS sign-up (route "sms-optin"): the sign-up page of the store's Attentive integration in the web view. Closing it
 * records when (the launch pop-up waits its frequency from then); the page handing the shopper's text to the SMS app
 * (an `sms:` link) is the opt-in, recorded so that the pop-up is not shown again.
 */
class SmsOptInActivity : WebViewActivity() {

    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (title.isNullOrBlank()) title = getString(R.string.sms_optin_title)
    }

    /** Without a sign-up page (no Attentive integration) there is nothing to show: the screen closes. */
    override fun setupUrl(url: String, headers: HashMap<String, String>) {
        val signUpUrl = url.ifBlank { SmsOptInRepository.signUpUrl.orEmpty() }
        if (signUpUrl.isBlank()) finish() else super.setupUrl(signUpUrl, headers)
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        if (intent.data?.scheme?.lowercase() in SMS_SCHEMES) preferencesHelper.hasAlreadyOptedInToSMS = true
        super.startActivity(intent, options)
    }

    override fun onDestroy() {
        if (isFinishing) preferencesHelper.smsOptInCloseDate = LocalDateTime().toString()
        super.onDestroy()
    }

    private companion object {
        val SMS_SCHEMES = setOf("sms", "smsto")
    }
}
