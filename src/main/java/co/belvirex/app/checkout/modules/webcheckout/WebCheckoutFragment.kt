/*
 * Shows the store's web checkout in WebViewFragment's WebView and reports page events to two view
 * models. Once the view exists it installs its own WebViewClient. URL overrides and page start and
 * finish go to the base class's viewModel. Each page start, with its URL, also reaches the
 * activity-scoped WebCheckoutViewModel, whose event turns on third-party cookies for this WebView.
 */
package co.belvirex.app.checkout.modules.webcheckout

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.modules.webview.WebViewFragment

/** The store's web checkout: the page of [WebViewFragment], whose start of each page tells [WebCheckoutViewModel] (thank-you page, cookies). */
class WebCheckoutFragment : WebViewFragment() {

    /**
     * Scoped to the activity, so other screens of the same activity share this instance and its
     * state.
     */
    private val checkoutViewModel: WebCheckoutViewModel by lazy {
        ViewModelProvider(requireActivity())[WebCheckoutViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is set after super.onViewCreated so that webView exists, and the assignment
        // replaces any client set earlier.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                viewModel.shouldOverrideUrlForAdditionalDomain(request.url.toString())

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                viewModel.onPageStarted()
                checkoutViewModel.onPageStarted(url)
            }

            override fun onPageFinished(view: WebView?, url: String?) = viewModel.onPageFinished()
        }
        checkoutViewModel.acceptThirdPartyCookiesLiveEvent.observe(viewLifecycleOwner) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        }
    }

    companion object {
        fun newInstance(url: String, headers: HashMap<String, String>) = WebCheckoutFragment().apply {
            arguments = bundleOf(URL to url, HEADERS to headers)
        }
    }
}
