/*
 * Retrofit interface for SearchSpring's search endpoint, which returns the parsed products
 * response. The defaults let callers pass only a query. The three maps add no parameters when
 * empty, and results are requested in the native format unless a caller says otherwise.
 */
package co.belvirex.app.search.utils.apiservices

import co.belvirex.app.search.models.responses.searchSpring.SearchSpringProductsResponse
import co.belvirex.app.search.utils.helpers.SearchSpringHelper
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** SearchSpring's search API of the integration's site. */
interface SearchSpringService {
    /**
     * The site ID default is read from SearchSpringHelper's integration on each call. Retrofit
     * leaves out query parameters whose value is null, so a null integration, page or redirect
     * type sends no such parameter.
     */
    @GET("api/search/search.json")
    suspend fun searchProducts(
        @Query("siteId") siteId: String? = SearchSpringHelper.integration?.siteId,
        @Query("page") page: Int? = null,
        @Query("q") query: String?,
        @QueryMap sort: Map<String, String> = emptyMap(),
        @QueryMap filter: Map<String, String> = emptyMap(),
        @QueryMap customFilters: Map<String, String> = emptyMap(),
        @Query("resultsFormat") resultsFormat: String = "native",
        @Query("redirectResponse") responseFormat: RedirectResponseType? = null,
    ): SearchSpringProductsResponse

    companion object {
        enum class RedirectResponseType(private val value: String) {
            MINIMAL("minimal"),
            FULL("full");

            /**
             * Retrofit writes this value into redirectResponse through toString. For example, FULL
             * is sent as full.
             */
            override fun toString() = value
        }
    }
}
