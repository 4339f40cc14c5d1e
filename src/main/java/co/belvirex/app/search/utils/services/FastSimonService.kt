/*
 * Declares the Retrofit calls to the FastSimon API. Each is a suspending GET whose parameters
 * Retrofit writes into the query string, and every call sends the store identifier and API key.
 * Retrofit leaves a @Query parameter out of the URL when its value is null, so each nullable
 * parameter with a null default is sent only when the caller gives a value.
 */
package co.belvirex.app.search.utils.services

import co.belvirex.app.search.models.responses.fastSimon.FastSimonFilterCategoryResponse
import co.belvirex.app.search.models.responses.fastSimon.FastSimonFilteredProductsResponse
import co.belvirex.app.search.models.responses.fastSimon.FastSimonInitialInfoResponse
import co.belvirex.app.search.models.responses.fastSimon.FastSimonResult
import retrofit2.http.GET
import retrofit2.http.Query

/** FastSimon (InstantSearch+): a store's settings, its collections' facets and products, and full text search. */
interface FastSimonService {
    /**
     * Only the first four parameters are required. The remaining five default to null and reach
     * the server only when passed.
     */
    @GET("init_data")
    suspend fun getInitialInfo(
        @Query("s") uuid: String,
        @Query("UUID") id: String,
        @Query("api_key") key: String,
        @Query("o_res") oRes: String,
        @Query("category") category: String? = null,
        @Query("olc") olc: String? = null,
        @Query("rc_cat") rcCat: String? = null,
        @Query("rlc") rlc: String? = null,
        @Query("query_sequence") querySequence: Int? = null,
    ): FastSimonInitialInfoResponse

    /**
     * shop_by is declared encoded, so Retrofit sends the value exactly as given, without
     * percent-encoding it. Callers must pass it already encoded, or characters such as spaces or
     * ampersands will corrupt the URL.
     */
    @GET("categories/facets")
    suspend fun getFilterCategories(
        @Query("facets_required") facetsRequired: Int,
        @Query("UUID") storeId: String?,
        @Query("api_key") key: String,
        @Query("category_id") categoryId: String,
        @Query("shop_by", encoded = true) shopBy: String,
        @Query("cdn_cache_key") cacheKey: Int?,
    ): FastSimonFilterCategoryResponse

    @GET("full_text_search")
    suspend fun searchProducts(
        @Query("q") query: String,
        @Query("UUID") storeId: String,
        @Query("api_key") key: String,
        @Query("page_num") page: Int,
        @Query("facets_required") facetsRequired: Int,
    ): FastSimonResult

    /**
     * narrow and products_per_page are always sent. sort_by and the store UUID are left out of the
     * URL when passed as null.
     */
    @GET("categories/products")
    suspend fun getFilteredProductsIds(
        @Query("facets_required") facetsRequired: Int,
        @Query("UUID") storeId: String?,
        @Query("api_key") key: String,
        @Query("category_id") categoryId: String,
        @Query("page_num") page: Int,
        @Query("narrow") narrow: String,
        @Query("products_per_page") productsPerPage: Int,
        @Query("sort_by") sort: String?,
    ): FastSimonFilteredProductsResponse
}
