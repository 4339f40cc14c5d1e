/*
 * Suggests searches from an Algolia index named after the general product index plus
 * _query_suggestions, reading each hit's query field. It is enabled only for the store that
 * ShopifyStoreRepository's check picks out, and only while a general index exists. Up to
 * MAX_SEARCHES hits are requested per query. A failing search is logged and gives empty
 * recommendations, and no product preview is offered.
 */
package co.belvirex.app.search.utils.datasources.search.algolia

import co.belvirex.app.search.models.Recommendations
import co.belvirex.app.search.utils.datasources.recommendedsearches.SearchRecommendationsDataSourceInterface
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelperInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import com.algolia.search.model.search.Query
import javax.inject.Inject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/** Culture Kings' recommended searches: the Algolia query suggestions index of its product index. */
class CultureKingsAlgoliaSearchRecommendationsDataSource @Inject constructor(
    private val algoliaClientHelper: AlgoliaClientHelperInterface,
    private val logger: LogHelperInterface,
) : SearchRecommendationsDataSourceInterface {
    override val isEnabled: Boolean
        get() = ShopifyStoreRepository.isCultureKings() && algoliaClientHelper.getGeneralIndex() != null

    override val supportsProductPreview: Boolean = false

    override val displaysPreviewOnly: Boolean = false

    override suspend fun getSearchRecommendations(query: String): Recommendations {
        // For example, a general index named products gives products_query_suggestions. With no
        // general index, or with getIndex returning null, the result is empty and no request is
        // made.
        val index = algoliaClientHelper.getGeneralIndex()?.indexName?.raw
            ?.let { algoliaClientHelper.getIndex("${it}_query_suggestions") } ?: return Recommendations()
        return try {
            val hits = index.search(Query(query = query, hitsPerPage = MAX_SEARCHES)).hits
            // A hit without a query field, or whose field is a JSON null, is skipped. A field that
            // is not a primitive makes jsonPrimitive throw, and the catch below turns that into
            // empty recommendations.
            Recommendations(searches = hits.mapNotNull { it.json["query"]?.jsonPrimitive?.contentOrNull })
        } catch (e: Exception) {
            logger.logError(LogHelper.getTAG(this), e.message, e)
            Recommendations()
        }
    }

    private companion object {
        const val MAX_SEARCHES = 5
    }
}
