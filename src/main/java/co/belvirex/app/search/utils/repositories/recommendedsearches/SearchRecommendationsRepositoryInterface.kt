/*
 * Declares the recommendation capability flags and a suspending lookup that returns
 * Recommendations for a query string.
 */
package co.belvirex.app.search.utils.repositories.recommendedsearches

import co.belvirex.app.search.models.Recommendations

interface SearchRecommendationsRepositoryInterface {
    val isEnabled: Boolean
    val supportsProductPreview: Boolean
    val displaysPreviewOnly: Boolean

    suspend fun getSearchRecommendations(query: String): Recommendations
}
