/*
 * Builds and owns everything one custom block's WebView needs, all created once with the same
 * block id, logger and Gson. A single JavaScript handler is shared by an action handler and a
 * JavaScript interface, and the action handler also drives the web view client, alongside a chrome
 * client. bind stores the listener and starts loading only while the action handler is still in
 * its Initial state, so repeated binds reuse the loaded page. attach and detach swap the listener
 * the action handler reports to, and clear hands cleanup to the action handler.
 */
package co.belvirex.commonui.helpers

import android.webkit.WebView

import co.belvirex.commondomain.enums.CustomBlockWebViewState
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.listeners.CustomBlockListeners
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

class CustomBlockWebViewItem(
    val blockId: String,
    val url: String,
    val variables: StateFlow<Map<String, Any?>>,
    val webView: WebView,
    val webBridgeReady: Boolean,
    private val appConfigRepository: AppConfigRepositoryInterface,
    val logger: LogHelperInterface = LogHelper,
    val gson: Gson = GsonBuilder().create(),
    var listener: CustomBlockListeners?,
    val uiScope: CoroutineScope = CoroutineScope(Dispatchers.Main),
) {

    /**
     * The same name is given to the JavaScript handler and used when registering the interface, so
     * page scripts reach the Kotlin object under it.
     */
    private val javascriptInterfaceClassName = "CustomBlockJavascriptInterface"
    private val customBlockJavascriptHandler = CustomBlockJavascriptHandler(
        blockId = blockId,
        gson = gson,
        javascriptInterfaceClassName = javascriptInterfaceClassName,
        logger = logger,
    )
    private val customBlockActionHandler = CustomBlockActionHandler(
        webView = webView,
        blockId = blockId,
        webBridgeReady = webBridgeReady,
        variables = variables,
        listener = listener,
        uiScope = uiScope,
        gson = gson,
        customBlockJavascriptHandler = customBlockJavascriptHandler,
        logger = logger,
    )
    /**
     * Receives the listener value held at construction; later changes to the listener property are
     * not passed to it here.
     */
    private val customBlockWebChromeClient = CustomBlockWebChromeClient(listener)
    private val customBlockWebViewClient = CustomBlockWebViewClient(
        blockId = blockId,
        url = url,
        webBridgeReady = webBridgeReady,
        actionHandler = customBlockActionHandler,
        logger = logger,
    )
    private val customBlockJavascriptInterface = CustomBlockJavascriptInterface(
        blockId = blockId,
        customBlockJavascriptHandler = customBlockJavascriptHandler,
        customBlockActionHandler = customBlockActionHandler,
        uiScope = uiScope,
        logger = logger,
    )

    fun bind(listener: CustomBlockListeners?) {
        this.listener = listener
        val state = customBlockActionHandler.state.value
        val initialState = CustomBlockWebViewState.Initial
        // Example: the first bind sees Initial and loads; load moves the state to LoadingUrl, so a
        // second bind only updates the listener and syncs.
        if (state == initialState) {
            load()
        }
        customBlockActionHandler.syncListener(true)
    }

    fun attach(customBlockWebViewListener: CustomBlockListeners) {
        listener = customBlockWebViewListener
        customBlockActionHandler.attach(customBlockWebViewListener)
    }

    fun detach(customBlockWebViewListener: CustomBlockListeners) {
        // A detach from a listener that has since been replaced is ignored, so it cannot drop the
        // newer listener.
        if (listener == customBlockWebViewListener) {
            listener = null
            customBlockActionHandler.detach()
        }
    }

    private fun load() {
        webView.id = WEB_VIEW_ID
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = false
        // The clients and the interface are installed before loadUrl so that the callbacks and the
        // bridge object exist for the first page.
        webView.webViewClient = customBlockWebViewClient
        webView.webChromeClient = customBlockWebChromeClient
        setupCustomBlockJavascriptInterface()
        logger.logDebug(LogHelper.getTAG(this), "load $url")
        webView.loadUrl(url)
        // Set right after loadUrl so that a later bind does not call load again.
        customBlockActionHandler.updateState(CustomBlockWebViewState.LoadingUrl)
    }

    /**
     * Conditionally adds the JavaScript interface to the WebView.
     * The interface is always added when the WebBridge is not ready;
     * when it is ready, it is added only if the feature flag is enabled.
     */
    private fun setupCustomBlockJavascriptInterface() {
        val isWebBridgeEnabled = if (webBridgeReady) {
            // If the config has not arrived yet, the null chain ends in orFalse and the interface
            // is not added.
            appConfigRepository.appConfigLiveData.value
                ?.featureFlags
                ?.isWebBridgeEnabled
                .orFalse()
        } else {
            true
        }

        if (isWebBridgeEnabled) {
            webView.addJavascriptInterface(
                customBlockJavascriptInterface,
                javascriptInterfaceClassName,
            )
        }
    }

    fun clear() {
        customBlockActionHandler.clear()
    }

    companion object {
        const val WEB_VIEW_ID = 0x200
    }
}
