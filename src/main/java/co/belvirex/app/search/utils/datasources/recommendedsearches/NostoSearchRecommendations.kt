/*
 * Offers recommended searches from the Nosto service. A non-blank query runs one search, and the
 * names of the returned hits become the suggestions. Null names are skipped, repeats are removed
 * and the list is capped at MAX_SEARCHES. The source is enabled only when a service was injected,
 * and it offers no product preview.
 */
package co.belvirex.app.search.utils.datasources.recommendedsearches

import co.belvirex.app.search.models.Recommendations
import co.belvirex.multiplatform.services.nosto.NostoService
import javax.inject.Inject

/** Nosto Search's answer to the typed words as recommended searches: the names of the products it finds. */
class NostoSearchRecommendations @Inject constructor(
    private val searchService: NostoService?,
) : SearchRecommendationsDataSourceInterface {
    override val isEnabled: Boolean
        get() = searchService != null

    override val supportsProductPreview: Boolean = false

    override val displaysPreviewOnly: Boolean = false

    override suspend fun getSearchRecommendations(query: String): Recommendations {
        if (query.isBlank()) return Recommendations()
        val hits = searchService?.search(query)?.search?.products?.hits.orEmpty()
        // distinct runs before take, so repeats don't use up slots; for example, the names A, A,
        // B, C give A, B, C.
        return Recommendations(searches = hits.mapNotNull { it.name }.distinct().take(MAX_SEARCHES))
    }

    private companion object {
        const val MAX_SEARCHES = 5
    }
}
