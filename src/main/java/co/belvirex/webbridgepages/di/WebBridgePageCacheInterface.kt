package co.belvirex.webbridgepages.di

import co.belvirex.commonui.listeners.CustomBlockWebViewCacheInterface

import kotlinx.coroutines.flow.StateFlow

/** The web views of the web-bridge pages and the custom-block variables they are given; cleared when the user changes. */
interface WebBridgePageCacheInterface {
    fun getWebViewCache(): CustomBlockWebViewCacheInterface
    fun getVariables(): StateFlow<Map<String, Any?>>
    fun setDeviceHeight(height: Float)
    fun clear()
}
