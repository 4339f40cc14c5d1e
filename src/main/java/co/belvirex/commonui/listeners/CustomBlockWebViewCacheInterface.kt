/*
 * Contract for custom-block web views keyed by block id: bind places a block's URL into a
 * container with live variables, listeners and scroll and bridge flags; attach, detach and clear
 * manage them afterwards.
 */
package co.belvirex.commonui.listeners

import android.view.ViewGroup

import kotlinx.coroutines.flow.StateFlow

interface CustomBlockWebViewCacheInterface {
    fun clear()

    fun bind(
        container: ViewGroup,
        blockId: String,
        url: String,
        variables: StateFlow<Map<String, Any?>>,
        listener: CustomBlockListeners?,
        webBridgeReady: Boolean,
        shouldInterceptVerticalScroll: Boolean
    )

    fun detach(blockId: String, listener: CustomBlockListeners)

    fun attach(blockId: String, listener: CustomBlockListeners)
}
