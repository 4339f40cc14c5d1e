package co.belvirex.app.search.utils.datasources.recommendedsearches

import co.belvirex.app.search.models.Recommendations

/** Recommended searches, collections and a product preview for what the user is typing. */
interface SearchRecommendationsDataSourceInterface {
    val isEnabled: Boolean

    /** Whether the recommendations bring products (and collections) to preview. */
    val supportsProductPreview: Boolean

    /** Whether the preview replaces the live search results. */
    val displaysPreviewOnly: Boolean

    suspend fun getSearchRecommendations(query: String): Recommendations
}
