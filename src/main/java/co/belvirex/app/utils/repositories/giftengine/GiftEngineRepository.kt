package co.belvirex.app.utils.repositories.giftengine

import com.shopify.buy3.Storefront
import java.math.BigDecimal

/**
 * The gift-with-purchase engine: gifts the cart offers past a threshold amount, with a banner on the cart.
 * The settings of this app name no gift engine (no integration or theme option carries one), so it is off.
 */
class GiftEngineRepository {
    fun isEnabled(): Boolean = cartBannerImageUrl != null

    val cartBannerImageUrl: String? = null

    suspend fun getGiftItems(): List<Storefront.Product> = emptyList()

    fun getThresholdAmount(product: Storefront.Product): BigDecimal? = null
}
