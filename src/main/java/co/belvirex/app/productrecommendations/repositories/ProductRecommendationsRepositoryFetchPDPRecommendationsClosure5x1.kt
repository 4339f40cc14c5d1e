/*
 * Defers a product fetch for one productId, exposed as a parameterless suspending function whose
 * constructor takes no relationship type.
 */
package co.belvirex.app.productrecommendations.repositories

import co.belvirex.app.productrecommendations.models.RelationshipType

internal class ProductRecommendationsRepositoryFetchPDPRecommendationsClosure5x1(
    private val repository: ProductRecommendationsRepository,
    private val productId: String,
) : suspend () -> List<String> {
    /**
     * The relationship type is always BOUGHT_TOGETHER, so only productId differs between
     * instances.
     */
    override suspend fun invoke(): List<String> =
        repository.relatedProductsDataSource.fetchProducts(productId, RelationshipType.BOUGHT_TOGETHER)
}
