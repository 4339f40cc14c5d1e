/*
 * Watches for checkout completion two ways: a repository poll launched at construction and the
 * URLs the web page loads. A page reaching the thanks URL cancels the poll and fires the
 * repository's shared finish event. Each loaded URL is also checked against an allowed-domain list
 * to signal that third-party cookies should be accepted.
 */
package co.belvirex.app.checkout.modules.webcheckout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.utilities.extensions.kotlin.strings.containsAny
import java.net.URI
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WebCheckoutViewModel (
                    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository
): ViewModel() {

    /* public interface */

    val checkoutFinishedLiveEvent = checkoutRepository.checkoutFinishedLiveEvent

    val acceptThirdPartyCookiesLiveEvent = SingleLiveEvent<Unit>()

    /* private interface */

    private var job: Job? = null
    private val THIRD_PARTY_COOKIES_DOMAINS_ALLOWED = listOf("amazon.com")

    /* public constructor */

    init {
        // Kept in job so onPageStarted can stop polling; viewModelScope also cancels it when the
        // view model is cleared.
        job = viewModelScope.launch {
            checkoutRepository.pollCheckoutForCompletion()
        }
    }

    /* public methods */

    fun onPageStarted(url: String?) {
        if (url?.contains(checkoutRepository.thanksMessage) == true) {
            job?.cancel()
            checkoutFinishedLiveEvent.call()
        }

        // The cookie check runs for every non-null URL, including the thanks page.
        url?.let {
            verifyThirdPartyCookiesAllowed(it)
        }
    }

    /* private methods */

    private fun verifyThirdPartyCookiesAllowed(url: String) {
        try {
            // A URL that URI cannot parse throws, and the exception is swallowed, so no cookie
            // event fires.
            val domain = URI(url).host
            if (domain.containsAny(*THIRD_PARTY_COOKIES_DOMAINS_ALLOWED.toTypedArray()))
                acceptThirdPartyCookiesLiveEvent.call()
        } catch (ignored: Exception) {}
    }
}
