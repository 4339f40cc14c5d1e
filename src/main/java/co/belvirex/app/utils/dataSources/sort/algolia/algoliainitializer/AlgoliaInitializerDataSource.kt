/*
 * Answers Algolia feature checks from app settings and fetches facet counts for one attribute.
 * Each check calls getIntegration afresh, taking the first enabled AlgoliaIntegration from
 * settings, so nothing is cached. Sort support builds on the enabled-and-configured check, while
 * the collection PLP flag is read on its own.
 */
package co.belvirex.app.utils.dataSources.sort.algolia.algoliainitializer

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelper
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.algolia.search.model.Attribute
import com.algolia.search.model.search.Facet
import com.algolia.search.model.search.Query

@Deprecated(message = "Will move to search module", replaceWith = ReplaceWith("co.belvirex.search.<someSubPackage>.<nameOfThisFile>"))
object AlgoliaInitializerDataSource: AlgoliaInitializerDataSourceInterface {

    /**
     * Facet attribute used when the integration sets no merchandising facet key.
     */
    private const val COLLECTION_IDS = "collection_ids"

    override fun isAlgoliaEnabled(): Boolean {
        // A disabled or absent integration makes getIntegration return null, which orFalse turns
        // into false.
        return getIntegration()?.enabled.orFalse() && getIntegration()?.isConfigured.orFalse()
    }

    override fun isAlgoliaSortEnabled(): Boolean {
        return isAlgoliaEnabled() && getIntegration()?.sortOptions?.isNotEmpty().orFalse()
    }

    override fun isCollectionPLPEnabled(): Boolean {
        return getIntegration()?.collectionPLPEnabled.orFalse()
    }

    private fun getIntegration(): AlgoliaIntegration? {
        return IntegrationHelper.getIntegrationsFromSettings().find {
            it is AlgoliaIntegration && it.enabled
        } as? AlgoliaIntegration
    }

    @Throws(AsyncException.FetchFailedException::class)
    override suspend fun attemptToFetchCollectionsFacets(): Map<Attribute, List<Facet>>? {
        // A missing index is reported by throwing, not by returning null.
        val index = AlgoliaClientHelper.getNewProductSearchIndex() ?: throw AsyncException.FetchFailedException(
            "Failed to fetch collection facets: Index cannot be null"
        )

        // Example: with no integration found, facetKey becomes collection_ids.
        val facetKey = getIntegration()?.merchandisingFacet?.key ?: COLLECTION_IDS

        // Only the facet counts for the merchandising attribute are requested
        val query = Query().apply { facets = setOf(Attribute(facetKey)) }
        val searchResult = index.search(query)

        return searchResult.facets
    }
}
