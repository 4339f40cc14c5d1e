/*
 * Builds a full-screen WebView with a centred spinner in code, then leaves navigation decisions to
 * WebViewViewModel and renders what it publishes. The view model gets the initial url and headers
 * from the arguments and is told when pages start and finish loading. It publishes urls to load
 * with headers, intents to start, product or collection handles to open natively, and a signal to
 * close the activity. goBack and goForward let the host activity drive the page history.
 */
package co.belvirex.app.modules.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource

/** Shows the page at the argument "url" (with the "headers"); links of the store's own products and collections open natively. */
open class WebViewFragment : Fragment() {

    internal val viewModel: WebViewViewModel by lazy { ViewModelProvider(this)[WebViewViewModel::class.java] }
    /**
     * Assigned in onCreateView; goBack and goForward throw if called before that.
     */
    protected lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        webView = WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    val url = request.url.toString()
                    // A url the view model does not treat as an ordinary web request is resolved
                    // into an intent and never loaded here. Returning true cancels the WebView's
                    // own load.
                    if (!viewModel.isNormalWebRequest(url)) {
                        viewModel.resolveIntent(url)
                        return true
                    }
                    // For ordinary requests, true cancels the load and leaves the url to the view
                    // model, while false lets the WebView load it.
                    return viewModel.shouldOverrideUrlForAdditionalDomain(url)
                }

                // Page start and finish are reported to the view model, whose loadingLiveData
                // shows or hides the spinner.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) = viewModel.onPageStarted()

                override fun onPageFinished(view: WebView?, url: String?) = viewModel.onPageFinished()
            }
        }
        progressBar = ProgressBar(requireContext()).apply { isIndeterminate = true }
        // The spinner is added second, so it draws above the WebView.
        return FrameLayout(requireContext()).apply {
            addView(webView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            addView(progressBar, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val headers = arguments?.getSerializable(HEADERS) as? Map<String, String>
        // A missing url argument is passed as null, and missing headers as an empty map.
        viewModel.initialRequest(arguments?.getString(URL), headers.orEmpty())
    }

    override fun onDestroyView() {
        // Frees the WebView with its view; a later onCreateView builds a new one.
        webView.destroy()
        super.onDestroyView()
    }

    private fun setupObservers() = with(viewModel) {
        loadingLiveData.observe(viewLifecycleOwner) { progressBar.visibility = if (it) View.VISIBLE else View.GONE }
        loadUrlWithHeadersLiveData.observe(viewLifecycleOwner) { (url, headers) -> webView.loadUrl(url, headers) }
        // A failure to start the intent, such as no app handling it, is swallowed.
        intentLiveData.observe(viewLifecycleOwner) { intent -> runCatching { startActivity(intent) } }
        // Null handles are ignored, and each non-null one opens the native product screen with the
        // webview source.
        additionalDomainProductHandleLiveData.observe(viewLifecycleOwner) { handle ->
            handle?.let { ProductDetailsNavigator.openProductDetails(requireContext(), ProductViewSource.webview, productHandle = it) }
        }
        additionalDomainCollectionHandleLiveData.observe(viewLifecycleOwner) { handle ->
            handle?.let { ProductsListNavigator().openProductsListActivity(requireContext(), CollectionViewSource.webview, collectionHandle = it) }
        }
        finishActivityLiveData.observe(viewLifecycleOwner) { WebViewFragmentSetupObserversClosure1x5(this@WebViewFragment).invoke() }
    }

    internal fun onFinishActivityObserver() {
        activity?.finish()
    }

    /** Goes back in the page's history; false when there is none. */
    fun goBack(): Boolean = webView.canGoBack().also { if (it) webView.goBack() }

    /** Goes forward in the page's history, where it went back from. */
    fun goForward() = webView.goForward()

    companion object {
        const val URL = "url"
        const val HEADERS = "headers"

        // Takes a HashMap because the bundle stores the headers as a Serializable.
        fun newInstance(url: String, headers: HashMap<String, String>) = WebViewFragment().apply {
            arguments = bundleOf(URL to url, HEADERS to headers)
        }
    }
}
