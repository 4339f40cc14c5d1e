/*
 * Receives a web view's file-chooser requests; the boolean follows the meaning it has in
 * WebChromeClient.onShowFileChooser.
 */
package co.belvirex.commondomain.interfaces

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

interface WebChromeClientListener {
    fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean
}
