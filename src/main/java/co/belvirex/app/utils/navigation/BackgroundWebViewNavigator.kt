package co.belvirex.app.utils.navigation

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

object BackgroundWebViewNavigator {

    private var webView: WebView? = null

    /** Loads [url] in a web view that is never shown, so that the page sets its cookies (e.g. the store's sign-in). */
    fun openBackgroundWebView(context: Context, url: String) {
        webView?.destroy()
        webView = WebView(context).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            loadUrl(url)
        }
    }
}
