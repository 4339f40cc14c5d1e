/*
 * Defers a product fetch for one productId under a relationship type fixed at construction,
 * exposed as a parameterless suspending function.
 */
package co.belvirex.app.productrecommendations.repositories

import co.belvirex.app.productrecommendations.models.RelationshipType

internal class ProductRecommendationsRepositoryFetchPDPRecommendationsClosure3x1(
    private val repository: ProductRecommendationsRepository,
    private val productId: String,
    private val fallbackRelationshipType: RelationshipType,
) : suspend () -> List<String> {
    /**
     * Calls fetchProducts, not fetchPDPRecommendations, with the stored fallbackRelationshipType.
     */
    override suspend fun invoke(): List<String> =
        repository.relatedProductsDataSource.fetchProducts(productId, fallbackRelationshipType)
}
