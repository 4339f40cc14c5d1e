/*
 * Declares checks for whether Algolia search, Algolia sorting and the collection listing are on,
 * plus a suspending facet fetch that can return null.
 */
package co.belvirex.app.utils.dataSources.sort.algolia.algoliainitializer

import com.algolia.search.model.Attribute
import com.algolia.search.model.search.Facet

interface AlgoliaInitializerDataSourceInterface {
    fun isAlgoliaEnabled(): Boolean

    fun isAlgoliaSortEnabled(): Boolean

    fun isCollectionPLPEnabled(): Boolean

    suspend fun attemptToFetchCollectionsFacets(): Map<Attribute, List<Facet>>?
}
