/*
 * Combines the variables that custom blocks read on the product detail screen into one map and
 * holds their WebView cache. Six sources feed one VariableMapUpdater, and its map is exposed as
 * variables. The device and product sources are also kept as fields so this class can push the
 * device height and the selected variant into them. clear empties both the WebView cache and the
 * updater.
 */
package co.belvirex.app.productdetails.modules.details

import co.belvirex.app.utils.customblock.CartStateFlow
import co.belvirex.app.utils.customblock.CustomerStateFlow
import co.belvirex.app.utils.customblock.DeviceStateFlow
import co.belvirex.app.utils.customblock.ProductStateFlow
import co.belvirex.app.utils.customblock.ShopStateFlow
import co.belvirex.app.utils.customblock.ThemeStateFlow
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.customblock.VariableMapUpdater
import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import com.shopify.buy3.Storefront
import kotlinx.coroutines.flow.StateFlow

/**
 * Cache for product detail's custom block variables and webViews.
 */
class ProductDetailsCustomBlockCache {

    /**
     * Kept as fields so the setters can reach them; the updater alone holds the cart, customer and
     * shop sources, which are created inline.
     */
    private val deviceStateFlow = DeviceStateFlow()
    private val productStateFlow = ProductStateFlow()
    private val themeStateFlow = ThemeStateFlow()

    private val variableMapUpdater = VariableMapUpdater(
        listOf<VariableStateFlow<out Any>>(
            CartStateFlow(),
            CustomerStateFlow(),
            deviceStateFlow,
            productStateFlow,
            themeStateFlow,
            ShopStateFlow(),
        ),
    )
    val variables: StateFlow<Map<String, Any?>> = variableMapUpdater.variableMapStateFlow
    val webViewCache = CustomBlockWebViewCache(AppConfigRepository)

    fun setDeviceHeight(height: Float) {
        deviceStateFlow.height = height
    }

    suspend fun setProductVariant(product: Storefront.Product?, selectedVariantRawId: String?, collection: BelvirexCollection?) {
        productStateFlow.setProduct(product, selectedVariantRawId, collection)
    }

    fun clear() {
        webViewCache.clear()
        variableMapUpdater.clear()
    }
}
