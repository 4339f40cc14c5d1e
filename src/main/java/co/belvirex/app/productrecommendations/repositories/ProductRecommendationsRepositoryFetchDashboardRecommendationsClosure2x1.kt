/*
 * Holds a repository and id as a parameterless suspending function value.
 */
package co.belvirex.app.productrecommendations.repositories

internal class ProductRecommendationsRepositoryFetchDashboardRecommendationsClosure2x1(
    private val repository: ProductRecommendationsRepository,
    private val id: String,
) : suspend () -> List<String> {
    /**
     * Each call queries relatedProductsDataSource again for dashboard recommendations; nothing is
     * cached.
     */
    override suspend fun invoke(): List<String> =
        repository.relatedProductsDataSource.fetchDashboardRecommendations(id)
}
