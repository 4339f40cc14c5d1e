/*
 * Reads the gift-with-purchase settings from the theme options on every access and turns them into
 * gift products and thresholds. Products are looked up by their configured ids through the
 * products data source.
 */
package co.belvirex.app.utils.repositories.giftengine

import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.commondomain.global.BelvirexConfiguration
import com.shopify.buy3.Storefront
import java.math.BigDecimal

/** The gift-with-purchase engine (theme options' giftEngineFields): gifts the cart offers past a threshold amount, with a banner on the cart. */
class GiftEngineRepository(
    private val productsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource
) {
    /**
     * A getter, so a configuration change takes effect on the next call.
     */
    private val fields get() = BelvirexConfiguration.themeOptions?.giftEngineFields

    /**
     * Needs both the enabled flag and a banner image URL. If either is missing, the engine counts
     * as off.
     */
    fun isEnabled(): Boolean = fields?.enabled == true && cartBannerImageUrl != null

    val cartBannerImageUrl: String? get() = fields?.cartBannerImageUrl

    /**
     * With no settings, an empty id list is passed to the data source.
     */
    suspend fun getGiftItems(): List<Storefront.Product> =
        productsDataSource.findProductsById(fields?.gifts.orEmpty().map { it.productId })

    /**
     * Matches the product's id as a string. No settings or no matching gift gives null.
     */
    fun getThresholdAmount(product: Storefront.Product): BigDecimal? =
        fields?.gifts?.firstOrNull { it.productId == product.id.toString() }?.thresholdAmount
}
