package co.belvirex.app.blockspage.di

import co.belvirex.commonui.listeners.CustomBlockWebViewCacheInterface

import kotlinx.coroutines.flow.StateFlow

/** The web views of a blocks page's custom blocks and the variables they are given. */
interface BlocksPageCacheInterface {
    fun getWebViewCache(): CustomBlockWebViewCacheInterface
    fun getVariables(): StateFlow<Map<String, Any>>
    fun setDeviceHeight(height: Float)
    fun clear()
}
