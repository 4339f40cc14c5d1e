package co.belvirex.app.utils.apiservices

import co.belvirex.commondomain.minversions.MinVersionsResponse
import retrofit2.http.GET

interface BelvirexMobileUpdateService {
    @GET("mobile/minVersions/YOUR_APP_ID/android")
    suspend fun fetchMinVersions(): MinVersionsResponse
}
