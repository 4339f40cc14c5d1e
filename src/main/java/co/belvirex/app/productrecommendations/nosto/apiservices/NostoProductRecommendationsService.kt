/*
 * A Retrofit interface for the Nosto GraphQL endpoint. Both calls POST a query body to the same
 * relative path, and fetch hands back raw JSON for callers to parse.
 */
package co.belvirex.app.productrecommendations.nosto.apiservices

import co.belvirex.app.productrecommendations.nosto.models.BaseNostoGraphQLQuery
import co.belvirex.app.productrecommendations.nosto.models.NostoSessionResponse
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

interface NostoProductRecommendationsService {

    @POST("v1/graphql")
    suspend fun fetch(@Body requestBody: BaseNostoGraphQLQuery): JsonObject

    /**
     * The default body sends the newSession mutation, so callers can pass no argument and still
     * get a typed session response.
     */
    @POST("v1/graphql")
    suspend fun newSession(
        @Body requestBody: BaseNostoGraphQLQuery = object : BaseNostoGraphQLQuery(
            """
            mutation {
              newSession(referer: "acmeapp")
            }
        """
        ) {}
    ): NostoSessionResponse
}
