package co.belvirex.app.utils.dataSources.shopify.products

import com.shopify.buy3.Storefront

interface ProductsDataSourceInterface {
    suspend fun findProductById(productId: String): Storefront.Product?
    suspend fun findProductsById(
        productIds: List<String>,
        writeToCache: Boolean = false,
        useCachedIfAvailable: Boolean = false
    ): List<Storefront.Product>

    /** The products with their price ranges (lowest and highest variant price), in the order asked. */
    suspend fun findProductsByIdWithPriceRanges(productIds: List<String>): List<Storefront.Product>
}
