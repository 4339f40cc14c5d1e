/*
 * Decides how a web view handles a URL and reports each decision through observable fields rather
 * than return values. initialRequest sends an empty URL to finishing, an http-prefixed URL to
 * loading with its headers, and any other URL to an Intent built by createIntent.
 * shouldOverrideUrlForAdditionalDomain classifies a link through the additional-domains helper
 * and, when the redirect flag allows it, posts a collection or product handle. Page start and
 * finish toggle the base class's loading state.
 */
package co.belvirex.app.modules.webview

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.commondomain.deeplinking.AdditionalDomainsHelper
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commondomain.sealeds.AdditionalDomain
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.utilities.extensions.kotlin.orTrue
import co.belvirex.utilities.helpers.IntentProvider

/**
 * The redirect flag's default reads the config repository's current value once, when the view
 * model is built, so later config updates do not change it.
 */
class WebViewViewModel(
    private val intentProvider: IntentProvider = IntentProvider,
    private val additionalDomainsHelper: AdditionalDomainsHelper = AdditionalDomainsHelper(),
    internal val buildConfigUtil: BuildConfigUtil = BuildConfigUtil(),
    private val appConfigRepository: AppConfigRepositoryInterface = AppConfigRepository,
    private val isWebviewRedirectToNativeEnabled: Boolean = appConfigRepository.appConfigLiveData.value?.featureFlags?.isWebviewRedirectToNativeEnabled.orTrue()
) : BaseViewModel() {

    val loadUrlWithHeadersLiveData = MutableLiveData<Pair<String, Map<String, String>>>()
    val additionalDomainProductHandleLiveData = SingleLiveEvent<String>()
    val additionalDomainCollectionHandleLiveData = SingleLiveEvent<String>()
    val intentLiveData = SingleLiveEvent<Intent>()
    val finishActivityLiveData = SingleLiveEvent<Unit>()

    fun initialRequest(url: String?, additionalHttpHeaders: Map<String, String>) {
        // Both null and "" end here, so no load or Intent is attempted.
        if (url.isNullOrEmpty()) {
            finishActivityLiveData.call()
        } else if (isNormalWebRequest(url)) {
            loadUrlWithHeadersLiveData.value = url to additionalHttpHeaders
        } else {
            resolveIntent(url)
        }
    }

    fun isNormalWebRequest(url: String?): Boolean {
        return url?.startsWith("http") == true
    }

    fun resolveIntent(url: String?) {
        intentLiveData.value = createIntent(url)
    }

    /**
     * Returning false leaves the URL to the web view's normal loading; true means one handle event
     * was posted for native navigation.
     */
    fun shouldOverrideUrlForAdditionalDomain(url: String): Boolean {
        if (!isWebviewRedirectToNativeEnabled) {
            return false
        }
        when (val additionalDomain = additionalDomainsHelper.handleAdditionalDomains(url, buildConfigUtil.additionalDomains, buildConfigUtil.storeDomain)) {
            is AdditionalDomain.Collection -> {
                additionalDomainCollectionHandleLiveData.value = additionalDomain.handle
            }
            is AdditionalDomain.Product -> {
                additionalDomainProductHandleLiveData.value = additionalDomain.handle
            }
            else -> {
                // Both events are cleared on a non-match.
                additionalDomainCollectionHandleLiveData.value = null
                additionalDomainProductHandleLiveData.value = null
                return false
            }
        }
        return true
    }

    fun onPageStarted() {
        showLoading()
    }

    fun onPageFinished() {
        hideLoading()
    }

    private fun createIntent(url: String?): Intent {
        // The !! below cannot throw, because isIntentScheme is true only for a non-null url.
        val isIntentScheme = url?.startsWith("intent://") == true
        return if (isIntentScheme) {
            intentProvider.newIntentFromIntentScheme(url!!)
        } else {
            intentProvider.newViewIntent(url)
        }
    }
}
