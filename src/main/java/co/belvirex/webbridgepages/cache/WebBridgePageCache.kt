/*
 * Keeps one web view cache and one variable map updater for the whole process, each built the
 * first time it is asked for. The updater is fed by five state flows, and getVariables and
 * setDeviceHeight both work on it. clear releases both objects, so the next call builds them again
 * from scratch.
 */
package co.belvirex.webbridgepages.cache

import co.belvirex.app.utils.customblock.CartStateFlow
import co.belvirex.app.utils.customblock.CustomerStateFlow
import co.belvirex.app.utils.customblock.DeviceStateFlow
import co.belvirex.app.utils.customblock.ShopStateFlow
import co.belvirex.app.utils.customblock.ThemeStateFlow
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.commondomain.customblock.VariableMapUpdater
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface

import kotlinx.coroutines.flow.StateFlow

/** The app's one cache of web-bridge pages; made again on first use after [clear]. */
object WebBridgePageCache : WebBridgePageCacheInterface {

    private var webViewCache: CustomBlockWebViewCache? = null
    private var deviceStateFlow: DeviceStateFlow? = null
    private var variableMapUpdater: VariableMapUpdater? = null

    override fun getWebViewCache(): CustomBlockWebViewCache =
        webViewCache ?: CustomBlockWebViewCache(AppConfigRepository).also { webViewCache = it }

    override fun getVariables(): StateFlow<Map<String, Any?>> = variableMapUpdater().variableMapStateFlow

    /**
     * This builds the updater first when there is none, so deviceStateFlow is set before the
     * height is written and a height given after clear is not lost.
     */
    override fun setDeviceHeight(height: Float) {
        variableMapUpdater()
        deviceStateFlow?.height = height
    }

    /**
     * Each object is cleared before its reference is dropped.
     */
    override fun clear() {
        variableMapUpdater?.clear()
        webViewCache?.clear()
        variableMapUpdater = null
        deviceStateFlow = null
        webViewCache = null
    }

    /**
     * The device flow is kept in its own field so setDeviceHeight can reach it; it is set every
     * time the updater is built and nulled with it in clear.
     */
    private fun variableMapUpdater(): VariableMapUpdater = variableMapUpdater ?: DeviceStateFlow().let { device ->
        deviceStateFlow = device
        VariableMapUpdater(listOf(device, CartStateFlow(), CustomerStateFlow(), ThemeStateFlow(), ShopStateFlow()))
    }.also { variableMapUpdater = it }
}
