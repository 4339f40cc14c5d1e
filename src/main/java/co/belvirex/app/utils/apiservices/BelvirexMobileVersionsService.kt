package co.belvirex.app.utils.apiservices

import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.Path

/** The platform's app-versions API: the store listing of an app (its legal links). */
interface BelvirexMobileVersionsService {
    @GET("mobile/versions/{appId}")
    suspend fun fetchVersions(@Path("appId") appId: String): VersionsResponse
}

data class VersionsResponse(
    @SerializedName("listing") val listing: Listing? = null,
) {
    data class Listing(
        @SerializedName("privacyURL") val privacyURL: String? = null,
        @SerializedName("termsOfServiceURL") val termsOfServiceURL: String? = null,
    )
}
