/*
 * Supplies the Algolia query for this search source and leaves running it to the base class. Each
 * query asks for a fixed page size, turns on click analytics, restricts hits to stock and
 * app-publishing conditions, and pages forward from the last response. Search-term redirects are
 * not supported.
 */
package co.belvirex.app.search.utils.datasources.search.algolia

import android.net.Uri

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.algolia.search.model.search.Query

class CultureKingsAlgoliaSearchDataSource : BaseAlgoliaSearchDataSource() {

    override fun buildQuery(
        filterQuery: FilterQuery.Search,
        nextPage: Boolean
    ): Query {
        return Query(filterQuery.query).apply {
            // The qualifier is needed because inside apply the bare name means the Query's own
            // property.
            this.hitsPerPage = this@CultureKingsAlgoliaSearchDataSource.hitsPerPage
            clickAnalytics = true
            // Keeps hits that are in stock, forced sold out or set to stay in the collection, and
            // only those published in the app.
            filters = "(inStock:true OR isForcedSoldOut:1 OR isStayInCollection:1) AND isPublishedInApp:true"
            facetFilters = BaseAlgoliaSearchDataSource.getFacetFilter(
                filterQuery.filterCategories.orEmpty(),
                filterQuery.multipageSearchFacetFilters,
            )
            // For example, a last response on page 2 gives page 3. Otherwise the saved response is
            // cleared and Algolia's default page is used.
            if (nextPage && latestPageResults != null) {
                page = (latestPageResults?.page ?: 0) + 1
            } else {
                latestPageResults = null
            }
        }
    }

    override suspend fun fetchRedirect(query: String): Uri? {
        return null
    }

    override val supportsSearchTermRedirect = false

    companion object {
        /**
         * Unlike the instance isEnabled, this checks only the enabled flag, not isConfigured.
         */
        fun isEnabled(): Boolean {
            val integration =
                IntegrationHelper.getIntegrationsFromSettings()
                    .firstOrNull {
                        (it is AlgoliaIntegration) && it.enabled
                    } as? AlgoliaIntegration

            return integration?.enabled.orFalse()
        }
    }
}
