/*
 * Contract for the cart's custom-block state: a merged variable map, a web view cache, device
 * height input and a reset.
 */
package co.belvirex.app.cart.modules.cartcustomblocks

import co.belvirex.commonui.listeners.CustomBlockWebViewCacheInterface
import kotlinx.coroutines.flow.StateFlow

interface CartCustomBlocksCacheInterface {

    val variables: StateFlow<Map<String, Any?>>
    val webViewCache: CustomBlockWebViewCacheInterface

    fun setDeviceHeight(height: Float)

    fun clear()
}
