/*
 * Shows a product description as themed HTML in a WebView that can go full screen. onCreate
 * inflates the binding first, then sets up the toolbar and WebView, and then starts the observers.
 * Each theme value makes the view model rebuild the HTML from the intent's "description" extra.
 * htmlObserver then loads the posted result into the WebView.
 */
package co.belvirex.app.productdetails.modules.description

import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ActivityProductDescriptionBinding
import co.belvirex.app.productdetails.utils.webchromeclients.FullScreenWebChromeClient
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.commonandroid.extensions.setupFlowObserver
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupToolbar
import kotlinx.coroutines.Job

class ProductDescriptionActivity : BaseToolbarActivity() {

    lateinit var binding: ActivityProductDescriptionBinding

    private val viewModel: ProductDescriptionViewModel by lazy {
        createViewModel(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityProductDescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupView()
        setupObservers()
    }

    private fun setupView() {
        // A missing or non-String "title" extra falls back to the default description toolbar
        // title.
        val title = intent.getSerializableExtra("title") as? String
            ?: getString(R.string.product_detail_description_toolbar_title)

        setupToolbar(binding.toolbar, title)
        binding.toolbar.updateToolbarItemsColor()
        binding.toolbar.updateBackgroundColor()
        setupWebView()
    }

    private fun setupWebView() {
        binding.descriptionWebView.apply {
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webViewClient = WebViewClient()
            webChromeClient = FullScreenWebChromeClient(this@ProductDescriptionActivity)
            // The renderer priority API exists only from API 26, so older devices skip it; the
            // true flag lets priority drop while the view is not visible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true)
            }
            settings.apply {
                javaScriptEnabled = true
                builtInZoomControls = true
                loadWithOverviewMode = true
                useWideViewPort = true
                displayZoomControls = false
                allowFileAccess = false
            }
        }
    }

    /**
     * A StateFlow gives a new collector its current theme at once, so the first render starts as
     * soon as collection begins.
     */
    private fun setupObservers() = viewModel.run {
        setupObserver(htmlLiveData to ::htmlObserver)
        // Rebuilds the description html whenever the theme changes
        setupFlowObserver(themeV2StateFlow to { themeV2 ->
            setup(intent.getStringExtra("description"), themeV2)
        })
    }

    /**
     * The null base URL leaves relative links and resources in the description nothing to resolve
     * against.
     */
    internal fun htmlObserver(descriptionHtml: String) {
        binding.descriptionWebView.loadDataWithBaseURL(
            null, descriptionHtml, "text/html", "UTF-8", null
        )
    }
}
