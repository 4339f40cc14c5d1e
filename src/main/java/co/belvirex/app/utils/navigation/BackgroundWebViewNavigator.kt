package co.belvirex.app.utils.navigation

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import co.belvirex.app.utils.repositories.user.UserRepository

object BackgroundWebViewNavigator {

    private var webView: WebView? = null

    /**
     * Loads [url] in a web view that is never shown, so that the page sets its cookies (the store's sign-in through
     * Multipass); once it has loaded, the signed-in user is no longer loading.
     */
    fun openBackgroundWebView(context: Context, url: String) {
        webView?.destroy()
        webView = WebView(context).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) = UserRepository.authenticationUrlFinishedLoading()
            }
            loadUrl(url)
        }
    }
}
