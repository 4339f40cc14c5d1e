/*
 * Bundles a custom block's action listener, the web chrome client listener used for file choosing,
 * and an optional title listener.
 */
package co.belvirex.commonui.listeners

import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.WebChromeClientListener

data class CustomBlockListeners(
    val customBlockActionListener: CustomBlockActionListener,
    val webChromeClientListener: WebChromeClientListener,
    val titleListener: TitleListener? = null,
)
