/*
 * Handles navigation, page completion and load errors for a custom block's web view, passing the
 * work to a CustomBlockActionHandler. When the WebBridge is ready, link navigation stays in the
 * view and the handler's state moves to LoadingUrl. Otherwise navigation is cancelled, https links
 * are passed on as web destinations, and the load script runs after each page finishes. Page
 * titles go to the handler, and errors are only logged, tagged with the block id.
 */
package co.belvirex.commonui.helpers

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import co.belvirex.commondomain.customblock.CustomBlockAction
import co.belvirex.commondomain.enums.CustomBlockWebViewState
import co.belvirex.commondomain.navigation.GsonDestination
import co.belvirex.commondomain.navigation.GsonDestinationType
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface

import io.embrace.android.embracesdk.WebViewClientSwazzledHooks

/**
 * The webBridgeReady flag is fixed at construction, so the navigation mode cannot change for the
 * life of this client.
 */
internal class CustomBlockWebViewClient(
    private val blockId: String,
    private val url: String?,
    private val webBridgeReady: Boolean,
    private val actionHandler: CustomBlockActionHandler,
    private val logger: LogHelperInterface = LogHelper,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        return if (webBridgeReady) {
            // the WebBridge is ready, attempt to load the URL normally
            actionHandler.updateState(CustomBlockWebViewState.LoadingUrl)
            // Returning false lets the WebView load the link in place.
            false
        } else {
            // Only https links open a web destination; for example, an http or mailto link is
            // still cancelled below, but nothing is opened.
            if (request?.url?.scheme == "https") {
                actionHandler.doOpenScreen(
                    CustomBlockAction.OpenScreen(
                        GsonDestination(
                            type = GsonDestinationType.WEB,
                            url = request.url.toString(),
                        )
                    )
                )
            }
            // cancel URL loading, view should not navigate to the URL
            true
        }
    }

    /**
     * Called once the web view has loaded the page: runs the load script
     * when the WebBridge is not ready and forwards the page title.
     * */
    override fun onPageFinished(view: WebView, url: String?) {
        if (!webBridgeReady) {
            actionHandler.executeLoadScript()
        }
        // A null title is skipped, so onTitleChange only receives actual titles.
        view.title?.let { title ->
            actionHandler.onTitleChange(title)
        }
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)
        request?.let {
            // Compares the failing request with the block's own URL; any other request, such as a
            // subresource, gets the second message.
            if (it.url == Uri.parse(this.url)) {
                logger.logError(
                    LogHelper.getTAG(this),
                    "$blockId onReceivedError $error"
                )
            } else {
                logger.logError(
                    LogHelper.getTAG(this),
                    "$blockId onReceivedError $error, request is null"
                )
            }
        }

    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        // Uses the same URL comparison as onReceivedError, applied to HTTP error responses.
        request?.let {
            if (it.url == Uri.parse(this.url)) {
                logger.logError(
                    LogHelper.getTAG(this),
                    "$blockId onReceivedHttpError $errorResponse"
                )
            } else {
                logger.logError(
                    LogHelper.getTAG(this),
                    "$blockId onReceivedHttpError $errorResponse, request is null"
                )
            }
        }

    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Passes the page start to the Embrace SDK hook before the default handling runs.
        WebViewClientSwazzledHooks._preOnPageStarted(view, url, favicon)
        super.onPageStarted(view, url, favicon)
    }
}
