package co.belvirex.commonui.helpers

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import co.belvirex.commonui.listeners.CustomBlockListeners

/**
 * Hands the custom block's file choosing to the host's web chrome client listener.
 */
internal class CustomBlockWebChromeClient(
    private val listener: CustomBlockListeners?,
) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean = listener?.webChromeClientListener?.onShowFileChooser(filePathCallback, fileChooserParams) ?: false
}
