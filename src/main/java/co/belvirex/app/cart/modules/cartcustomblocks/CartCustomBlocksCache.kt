/*
 * Holds the cart page's custom-block state. Four stored flow holders, plus a shop holder, feed one
 * VariableMapUpdater, and its merged map is exposed as variables next to a web view cache. Device
 * height is the only value written through this class, and clear resets both the web view cache
 * and the updater.
 */
package co.belvirex.app.cart.modules.cartcustomblocks

import co.belvirex.app.utils.customblock.CartStateFlow
import co.belvirex.app.utils.customblock.CustomerStateFlow
import co.belvirex.app.utils.customblock.DeviceStateFlow
import co.belvirex.app.utils.customblock.ShopStateFlow
import co.belvirex.app.utils.customblock.ThemeStateFlow
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.commondomain.customblock.VariableMapUpdater
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import kotlinx.coroutines.flow.StateFlow

class CartCustomBlocksCache : CartCustomBlocksCacheInterface {

    private val deviceStateFlow = DeviceStateFlow()
    private val cartStateFlow = CartStateFlow()
    private val customerStateFlow = CustomerStateFlow()
    private val themeStateFlow = ThemeStateFlow()

    /**
     * The shop holder is built inline with no field, because nothing in this class writes to it
     * after construction.
     */
    private val variableMapUpdater = VariableMapUpdater(
        listOf(
            cartStateFlow,
            customerStateFlow,
            deviceStateFlow,
            themeStateFlow,
            ShopStateFlow()
        )
    )

    override val variables: StateFlow<Map<String, Any?>> = variableMapUpdater.variableMapStateFlow
    /**
     * Built from the AppConfigRepository object and exposed as the concrete
     * CustomBlockWebViewCache type, which fills the interface's CustomBlockWebViewCacheInterface
     * property.
     */
    override val webViewCache = CustomBlockWebViewCache(AppConfigRepository)

    override fun setDeviceHeight(height: Float) {
        deviceStateFlow.height = height
    }

    override fun clear() {
        webViewCache.clear()
        variableMapUpdater.clear()
    }
}
