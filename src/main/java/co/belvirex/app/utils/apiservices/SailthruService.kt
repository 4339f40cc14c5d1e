/*
 * Retrofit definitions for Sailthru calls: three multipart POSTs to the user endpoint and one POST
 * that sends a request object as the body for back-in-stock subscription. Each method returns an
 * unexecuted Call, so callers decide whether to run it synchronously or enqueue it.
 */
package co.belvirex.app.utils.apiservices

import co.belvirex.app.models.sailthru.SubscribeToBisSailthruRequest
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface SailthruService {

    /**
     * The three user methods have identical parts and endpoint and differ only in name, so what
     * each one does is decided by the RequestBody values the caller builds.
     */
    @Multipart
    @POST("user")
    fun createUser(
        @Part("api_key") apiKeyRequestBody: RequestBody,
        @Part("sig") sigRequestBody: RequestBody,
        @Part("format") formatRequestBody: RequestBody,
        @Part("json") jsonRequestBody: RequestBody
    ): Call<ResponseBody>

    @Multipart
    @POST("user")
    fun updateSubscriptionStatus(
        @Part("api_key") apiKeyRequestBody: RequestBody,
        @Part("sig") sigRequestBody: RequestBody,
        @Part("format") formatRequestBody: RequestBody,
        @Part("json") jsonRequestBody: RequestBody
    ): Call<ResponseBody>
    
    @Multipart
    @POST("user")
    fun logCollectionViewed(
        @Part("api_key") apiKeyRequestBody: RequestBody,
        @Part("sig") sigRequestBody: RequestBody,
        @Part("format") formatRequestBody: RequestBody,
        @Part("json") jsonRequestBody: RequestBody
    ): Call<ResponseBody>

    /**
     * Unlike the user methods, this sends the whole request object as the body through the
     * Retrofit converter.
     */
    @POST("prod/subscribe")
    fun subscribeToBIS(
        @Body requestBody: SubscribeToBisSailthruRequest
    ): Call<ResponseBody>

}
