/*
 * Hands out Algolia indexes for the first enabled Algolia integration in the settings. One search
 * client is cached with the app id and API key it was built from, and rebuilt only when that pair
 * changes; each index comes from this client. When the settings give an Algolia URL, a Ktor plugin
 * redirects every request to that host and path.
 */
package co.belvirex.app.utils.helpers.algolia.algoliaclient

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.commondomain.settings.FacetFilter
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.commondomain.integrations.IntegrationValues
import com.algolia.search.client.ClientSearch
import com.algolia.search.configuration.ConfigurationSearch
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.Url
import io.ktor.http.encodedPath
import com.algolia.search.client.Index
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.model.IndexName

/** Algolia search client and indexes of the enabled Algolia integration. */
object AlgoliaClientHelper : AlgoliaClientHelperInterface {

    private var client: ClientSearch? = null
    /**
     * The pair the cached client was built from; getClient compares against it on each call.
     */
    private var clientKey: Pair<String, String>? = null

    private fun getIntegration(): AlgoliaIntegration? =
        IntegrationHelper.getIntegrationsFromSettings().firstOrNull { it is AlgoliaIntegration && it.enabled } as? AlgoliaIntegration

    /**
     * Null whenever the integration, its app id or its key is missing; the cached client is then
     * left untouched.
     */
    private fun getClient(): ClientSearch? = safeLet(getIntegration()?.appId, getIntegration()?.apiKey) { appId, apiKey ->
        if (clientKey != appId to apiKey) {
            val baseUrl = IntegrationValues.ALGOLIA.url
            client = ClientSearch(ConfigurationSearch(ApplicationID(appId), APIKey(apiKey), httpClientConfig = { if (baseUrl.isNotEmpty()) sendTo(Url(baseUrl)) }))
            clientKey = appId to apiKey
        }
        client
    }

    override fun getIndex(indexName: String): Index? = getClient()?.initIndex(IndexName(indexName))

    override fun getGeneralIndex(): Index? = getIntegration()?.indexName?.let { getIndex(it) }

    override fun getNewProductSearchIndex(): Index? = getGeneralIndex()

    /**
     * Maps each sort option's label to the index named by its key. Options lacking either are
     * skipped, and a repeated label keeps the last index.
     */
    override fun getSortIndexesMap(): Map<String, Index> = buildMap {
        getIntegration()?.sortOptions?.forEach { sortOption ->
            safeLet(sortOption.key, sortOption.label) { key, label -> getIndex(key)?.let { put(label, it) } }
        }
    }

    override fun getMerchandisingFacet(): FacetFilter? = getIntegration()?.merchandisingFacet
}

/** Sends the requests to the base URL given (the settings' address of Algolia) instead of Algolia's hosts. */
private fun HttpClientConfig<*>.sendTo(base: Url) = install(createClientPlugin("AlgoliaBaseUrl") {
    onRequest { request, _ ->
        request.url.protocol = base.protocol
        request.url.host = base.host
        request.url.port = base.port
        // Joins the paths with one slash: base path /search/ and request path /1/indexes/x give
        // /search/1/indexes/x.
        request.url.encodedPath = base.encodedPath.removeSuffix("/") + "/" + request.url.encodedPath.removePrefix("/")
    }
})
