/*
 * Turns recommended product ids into Shopify products. Each id source is a suspend function
 * returning id strings, which fetchProducts converts with RawIdHelper.toProductId and looks up in
 * one findProductsById call. Dashboard requests use a single source. Product page requests try up
 * to three sources in a fixed order and keep the first non-empty list. An exception while listing,
 * converting or looking up ids is logged and becomes an empty list, so callers get an empty list
 * instead of an error.
 */
package co.belvirex.app.productrecommendations.repositories

import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.app.productrecommendations.nosto.datasources.NostoDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.LogHelperInterface
import com.shopify.buy3.Storefront
import javax.inject.Inject

/** Recommended product ids from the recommendations service, loaded as Shopify products in the order given. */
class ProductRecommendationsRepository @Inject constructor(
    val relatedProductsDataSource: NostoDataSourceInterface,
    private val productsDataSource: ProductsDataSourceInterface,
    private val logger: LogHelperInterface,
) : ProductRecommendationsRepositoryInterface {

    override suspend fun fetchDashboardRecommendations(slotId: String): List<Storefront.Product> =
        fetchProducts(ProductRecommendationsRepositoryFetchDashboardRecommendationsClosure2x1(this, slotId))

    override suspend fun fetchPDPRecommendations(
        productId: String,
        slotId: String?,
        fallbackRelationshipType: RelationshipType?
    ): List<Storefront.Product> {
        // A null argument drops its source: with slotId null and VIEWED_TOGETHER given, only the
        // relationship source and the last one remain, and the last one is never dropped.
        val sources = listOfNotNull(
            slotId?.let { ProductRecommendationsRepositoryFetchPDPRecommendationsClosure2x1(this, productId, it) },
            fallbackRelationshipType?.let { ProductRecommendationsRepositoryFetchPDPRecommendationsClosure3x1(this, productId, it) },
            ProductRecommendationsRepositoryFetchPDPRecommendationsClosure5x1(this, productId),
        )
        for (source in sources) {
            // A failed or empty source falls through to the next one, and once a source yields
            // products the later sources are not called.
            fetchProducts(source).takeIf { it.isNotEmpty() }?.let { return it }
        }
        return emptyList()
    }

    private suspend fun fetchProducts(productIds: suspend () -> List<String>): List<Storefront.Product> = try {
        productsDataSource.findProductsById(productIds().map { RawIdHelper.toProductId(it) })
    } catch (e: Exception) {
        logger.logError(TAG, e.message, e)
        emptyList()
    }
}
