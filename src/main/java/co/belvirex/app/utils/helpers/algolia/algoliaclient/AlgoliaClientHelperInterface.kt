/*
 * Lookups of search indexes by name, the general and new-product indexes, sort indexes keyed by
 * label and the merchandising facet filter.
 */
package co.belvirex.app.utils.helpers.algolia.algoliaclient

import co.belvirex.commondomain.settings.FacetFilter
import com.algolia.search.client.Index

interface AlgoliaClientHelperInterface {
    fun getIndex(indexName: String): Index?

    fun getGeneralIndex(): Index?

    fun getNewProductSearchIndex(): Index?

    fun getSortIndexesMap(): Map<String, Index>

    fun getMerchandisingFacet(): FacetFilter?
}
