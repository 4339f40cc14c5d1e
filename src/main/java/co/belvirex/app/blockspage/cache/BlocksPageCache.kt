/*
 * Holds one blocks page's state: a web-view cache and a variable map driven by five state flows
 * (device, cart, customer, theme, shop) passed to a VariableMapUpdater. getWebViewCache builds the
 * cache on its first call and reuses it until clear runs. clear then clears both the updater and
 * the cache and drops the cache reference, so the next getWebViewCache call builds a fresh one.
 * setDeviceHeight writes the height into the device flow, which is one of the updater's sources.
 */
package co.belvirex.app.blockspage.cache

import co.belvirex.app.blockspage.di.BlocksPageCacheInterface
import co.belvirex.app.utils.customblock.CartStateFlow
import co.belvirex.app.utils.customblock.CustomerStateFlow
import co.belvirex.app.utils.customblock.DeviceStateFlow
import co.belvirex.app.utils.customblock.ShopStateFlow
import co.belvirex.app.utils.customblock.ThemeStateFlow
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.commondomain.customblock.VariableMapUpdater
import co.belvirex.commonui.helpers.CustomBlockWebViewCache

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

class BlocksPageCache @Inject constructor() : BlocksPageCacheInterface {

    /**
     * This is null until the first getWebViewCache call and again after clear.
     */
    private var mutableWebViewCache: CustomBlockWebViewCache? = null

    /**
     * This is kept as a field, unlike the shop flow, so setDeviceHeight can still write to it
     * after it is handed to the updater.
     */
    private val deviceStateFlow = DeviceStateFlow()
    private val cartStateFlow = CartStateFlow()
    private val customerStateFlow = CustomerStateFlow()
    private val themeStateFlow = ThemeStateFlow()

    private val variableMapUpdater = VariableMapUpdater(
        listOf(
            deviceStateFlow,
            cartStateFlow,
            customerStateFlow,
            themeStateFlow,
            ShopStateFlow(),
        )
    )

    /**
     * This is computed once at construction, so getVariables returns the same flow instance on
     * every call, including after clear.
     */
    private val variables: StateFlow<Map<String, Any>> =
        @Suppress("UNCHECKED_CAST") (variableMapUpdater.variableMapStateFlow as StateFlow<Map<String, Any>>)

    override fun getWebViewCache(): CustomBlockWebViewCache {
        // The value is copied to a local so the null check and the return read one snapshot of the
        // var.
        val webViewCache = this.mutableWebViewCache
        if (webViewCache != null) return webViewCache
        // The also block stores the new cache before returning it, so later calls get this same
        // instance.
        return createCache().also { this.mutableWebViewCache = it }
    }

    private fun createCache() =
        CustomBlockWebViewCache(AppConfigRepository)

    override fun getVariables(): StateFlow<Map<String, Any>> =
        variables

    override fun clear() {
        variableMapUpdater.clear()
        // The cache is cleared before the reference is dropped; the next getWebViewCache call then
        // builds a new cache.
        this.mutableWebViewCache?.clear()
        this.mutableWebViewCache = null
    }

    override fun setDeviceHeight(height: Float) {
        deviceStateFlow.height = height
    }
}
