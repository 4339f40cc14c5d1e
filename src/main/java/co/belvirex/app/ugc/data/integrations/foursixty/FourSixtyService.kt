/*
 * Retrofit call for a shop's FourSixty timeline: the shop key goes in the path, page and page size
 * are sent as query parameters, and product_ids is left out when productId is null.
 */
package co.belvirex.app.ugc.data.integrations.foursixty

import co.belvirex.app.ugc.data.integrations.foursixty.models.FourSixtyResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FourSixtyService {
    @GET("{shop}/timeline")
    suspend fun fetchFourSixtyModels(
        @Path("shop") shop: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("product_ids") productId: String?,
    ): FourSixtyResponse
}
