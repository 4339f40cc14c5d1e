/*
 * Defers a PDP recommendations fetch, keeping its repository, productId and id until it is
 * invoked.
 */
package co.belvirex.app.productrecommendations.repositories

internal class ProductRecommendationsRepositoryFetchPDPRecommendationsClosure2x1(
    private val repository: ProductRecommendationsRepository,
    private val productId: String,
    private val id: String,
) : suspend () -> List<String> {
    /**
     * Each invocation queries the data source anew, passing productId first and then id.
     */
    override suspend fun invoke(): List<String> =
        repository.relatedProductsDataSource.fetchPDPRecommendations(productId, id)
}
