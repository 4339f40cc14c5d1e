/*
 * Shared singleton that supplies dashboard custom blocks with a live variable map and a web view
 * cache. Five state flows, covering device, customer, cart, theme and shop, feed one
 * VariableMapUpdater, which exposes the merged map and the scope doing the updates. The device
 * flow is kept in a field so setDeviceHeight can push new heights into the map.
 */
package co.belvirex.app.dashboard.utils.helpers

import co.belvirex.app.utils.customblock.CartStateFlow
import co.belvirex.app.utils.customblock.CustomerStateFlow
import co.belvirex.app.utils.customblock.DeviceStateFlow
import co.belvirex.app.utils.customblock.ShopStateFlow
import co.belvirex.app.utils.customblock.ThemeStateFlow
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.commondomain.customblock.VariableMapUpdater
import co.belvirex.commonui.helpers.CustomBlockWebViewCache

object DashboardCustomBlockCache: DashboardCustomBlockCacheInterface {
    /**
     * Held separately so setDeviceHeight can write to the same instance the updater listens to.
     */
    private val deviceStateFlow = DeviceStateFlow()
    private val themeStateFlow = ThemeStateFlow()
    private val variablesUpdater = VariableMapUpdater(
        listOf(
            deviceStateFlow,
            CustomerStateFlow(),
            CartStateFlow(),
            themeStateFlow,
            ShopStateFlow()
        )
    )

    private val customBlockWebViewCache = CustomBlockWebViewCache(AppConfigRepository)

    /**
     * Exposes the updater's own scope, so callers share the single background updater.
     */
    override val variablesUpdateJob = variablesUpdater.backgroundJob

    override val variables = variablesUpdater.variableMapStateFlow

    override fun getWebViewCache() = customBlockWebViewCache

    override fun setDeviceHeight(height: Float) {
        this.deviceStateFlow.height = height
    }

}
