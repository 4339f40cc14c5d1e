/*
 * Forwards search-recommendation queries and capability flags to the data source exposed by the
 * application's search feature. The source is read again on every access. With no source, each
 * flag reads false and each query returns an empty Recommendations.
 */
package co.belvirex.app.search.utils.repositories.recommendedsearches

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.search.models.Recommendations
import co.belvirex.app.search.utils.datasources.recommendedsearches.SearchRecommendationsDataSourceInterface

/** The search feature's recommendations source, when one is configured. */
object SearchRecommendationsRepository : SearchRecommendationsRepositoryInterface {
    private val dataSource: SearchRecommendationsDataSourceInterface?
        get() = BelvirexBaseApplication.instance.searchFeature.searchRecommendationsDataSource

    override val isEnabled: Boolean
        get() = dataSource?.isEnabled == true

    override val supportsProductPreview: Boolean
        get() = dataSource?.supportsProductPreview == true

    override val displaysPreviewOnly: Boolean
        get() = dataSource?.displaysPreviewOnly == true

    /**
     * A source that exists but reports itself disabled is skipped too, and the result falls back
     * to Recommendations() without calling it.
     */
    override suspend fun getSearchRecommendations(query: String): Recommendations =
        dataSource?.takeIf { it.isEnabled }?.getSearchRecommendations(query) ?: Recommendations()
}
