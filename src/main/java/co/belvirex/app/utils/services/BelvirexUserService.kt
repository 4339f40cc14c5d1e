/*
 * A Retrofit interface whose annotated methods send a parameter map as the body. The default
 * methods build that map from named arguments, so callers never spell out the keys. identifyUser
 * returns a Call that the caller executes or enqueues, while deleteUser suspends until the
 * response arrives.
 */
package co.belvirex.app.utils.services

import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The platform's user functions on its Parse server (REST: POST functions/<name> with the parameters as JSON). */
interface BelvirexUserService {

    @POST("functions/auth_identifyUser")
    fun identifyUser(@Body params: Map<String, String?>): Call<IdentifyUserResponse>

    @POST("functions/admin_deleteUser")
    suspend fun deleteUser(@Body params: Map<String, String?>): DeleteUserResponse

    /**
     * The map keys are the parameter names the function reads. Null arguments stay in the map as
     * null values.
     */
    fun identifyUser(appId: String?, customerRawId: String?, customerToken: String?, sessionToken: String?, shopifyAPIKey: String?, shopifyURL: String?): Call<IdentifyUserResponse> =
        identifyUser(mapOf("appId" to appId, "customerRawId" to customerRawId, "customerToken" to customerToken, "sessionToken" to sessionToken, "shopifyAPIKey" to shopifyAPIKey, "shopifyURL" to shopifyURL))

    /**
     * Same pattern as identifyUser, without a session token or shop URL.
     */
    suspend fun deleteUser(appId: String?, customerRawId: String?, customerToken: String?, shopifyAPIKey: String?): DeleteUserResponse =
        deleteUser(mapOf("appId" to appId, "customerRawId" to customerRawId, "customerToken" to customerToken, "shopifyAPIKey" to shopifyAPIKey))

    /** A cloud function's answer: {"result": {"authToken": ...}}. */
    data class IdentifyUserResponse(@SerializedName("result") val result: Result? = null) {
        // Null when either the result or its token is missing.
        val authToken: String? get() = result?.authToken

        data class Result(@SerializedName("authToken") val authToken: String? = null)
    }

    /**
     * The delete result, kept as a raw map.
     */
    data class DeleteUserResponse(@SerializedName("result") val result: Map<String, Any>? = null)
}
