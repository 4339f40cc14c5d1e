/*
 * Sends Nosto Search GraphQL operations for one account and caches each parsed answer in memory.
 * search and collection build an operation with the account id and hand it to execute. execute
 * composes the JSON request body and returns a cached answer for an identical body unless a
 * refresh is forced. Otherwise it posts the body, rejects non-2xx statuses and GraphQL errors,
 * stores the result and returns it.
 */
package co.belvirex.multiplatform.services.nosto

import co.belvirex.multiplatform.network.HttpClientFactory
import co.belvirex.multiplatform.network.HttpClientFactoryInterface
import co.belvirex.multiplatform.services.nosto.models.CollectionQuery
import co.belvirex.multiplatform.services.nosto.models.SearchQuery
import co.belvirex.multiplatform.services.nosto.models.type.InputSearchProducts
import co.belvirex.multiplatform.utils.TAG
import co.touchlab.kermit.Logger
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import okio.Buffer

/**
 * Nosto Search (GraphQL) for one Nosto account. Answers are kept by request until a forced refresh.
 */
class NostoService(
    private val accountId: String,
    private val url: String = SEARCH_URL,
    httpClientFactory: HttpClientFactoryInterface = HttpClientFactory(),
    private val logger: Logger = Logger,
) {
    private val client = httpClientFactory.getClient()
    /**
     * Keyed by the full request body text; entries are never removed, only overwritten by later
     * fetches of the same body.
     */
    private val cache = mutableMapOf<String, Operation.Data>()

    suspend fun search(queryString: String, forceRefresh: Boolean = false): SearchQuery.Data =
        execute(SearchQuery(accountId = accountId, query = queryString), forceRefresh)

    suspend fun collection(inputSearchProducts: InputSearchProducts, forceRefresh: Boolean = false): CollectionQuery.Data =
        execute(CollectionQuery(accountId = accountId, products = inputSearchProducts), forceRefresh)

    @Suppress("UNCHECKED_CAST")
    private suspend fun <D : Operation.Data> execute(operation: Operation<D>, forceRefresh: Boolean): D {
        // The body is built first because it serves both as the cache key and as the posted
        // payload.
        val request = Buffer().also { operation.composeJsonRequest(BufferedSinkJsonWriter(it)) }.readUtf8()
        if (!forceRefresh) {
            // A forced refresh skips only this lookup; the fresh answer still replaces the entry
            // below.
            cache[request]?.let { return it as D }
        }
        val response = client.post(url) {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        if (response.status.value !in 200..299) {
            val error = "error response code: ${response.status.value}"
            logger.withTag(TAG).e(error)
            throw Exception(error)
        }
        // dataAssertNoErrors throws when the response carries GraphQL errors, so a failed answer
        // never reaches the cache.
        val data = operation.parseJsonResponse(response.bodyAsText()).dataAssertNoErrors
        cache[request] = data
        return data
    }

    companion object {
        const val SEARCH_URL = "https://search.nosto.com/v1/graphql"
    }
}
