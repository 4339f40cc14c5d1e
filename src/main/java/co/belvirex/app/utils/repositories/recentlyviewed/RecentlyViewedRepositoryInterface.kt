/*
 * Defines the recently viewed history: saveItem records a product view, and the suspending
 * getItems returns the products, declaring FailedToFindProductsException when the lookup fails.
 */
package co.belvirex.app.utils.repositories.recentlyviewed

import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.sealeds.exceptions.FailedToFindDataException
import com.shopify.buy3.Storefront
import kotlinx.collections.immutable.ImmutableList

interface RecentlyViewedRepositoryInterface {
    fun saveItem(product: Storefront.Product)

    @Throws(FailedToFindDataException.FailedToFindProductsException::class)
    suspend fun getItems(): ImmutableList<ProductWithVariantId>
}
