/*
 * Retrofit endpoint that suspends until it returns the minimum supported versions for the given
 * app id on Android.
 */
package co.belvirex.app.utils.apiservices

import co.belvirex.commondomain.minversions.MinVersionsResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface BelvirexMobileUpdateService {
    @GET("mobile/minVersions/{appId}/android")
    suspend fun fetchMinVersions(@Path("appId") appId: String): MinVersionsResponse
}
