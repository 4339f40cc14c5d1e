/*
 * Bridges a web page's JavaScript calls to block actions: each message is logged with its block
 * id, converted to an action and, when one results, passed to the action handler. Work is launched
 * on uiScope, so the calling thread returns at once and failures are logged, not thrown back.
 */
package co.belvirex.commonui.helpers

import android.webkit.JavascriptInterface

import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.utilities.LogHelperInterface

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Receives the page's `postMessage` calls (on a WebView thread) and runs the action on the UI scope.
 */
internal class CustomBlockJavascriptInterface(
    private val blockId: String,
    private val customBlockJavascriptHandler: CustomBlockJavascriptHandler,
    private val customBlockActionHandler: CustomBlockActionHandler,
    private val uiScope: CoroutineScope,
    private val logger: LogHelperInterface = LogHelper,
) {
    @JavascriptInterface
    fun postMessage(message: String) {
        logger.logDebug(TAG, "$blockId postMessage $message")
        uiScope.launch {
            try {
                // A null conversion means the message maps to no action and is dropped.
                customBlockJavascriptHandler.convertPostMessageToAction(message)?.let {
                    customBlockActionHandler.handleAction(it)
                }
            } catch (exception: Exception) {
                logger.logError(this@CustomBlockJavascriptInterface.TAG, "$blockId $message", exception)
            }
        }
    }
}
