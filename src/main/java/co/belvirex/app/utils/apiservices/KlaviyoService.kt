/*
 * Retrofit declaration of one form-encoded POST that subscribes an email to back-in-stock alerts
 * for a variant. It returns an unexecuted Call, so the caller chooses when to run it.
 */
package co.belvirex.app.utils.apiservices

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Klaviyo's REST API. */
interface KlaviyoService {
    @FormUrlEncoded
    @POST("onsite/components/back-in-stock/subscribe")
    fun subscribeToBIS(
        @Field("a") apiKey: String,
        @Field("email") email: String,
        @Field("variant") variantId: String,
        @Field("platform") platform: String
    ): Call<ResponseBody>
}
