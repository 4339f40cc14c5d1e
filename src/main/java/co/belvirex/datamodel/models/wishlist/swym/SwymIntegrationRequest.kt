/*
 * Gson body of a Swym integration request: appId is required, while pid, email and endpoint may be
 * null, and default Gson omits null fields when serializing.
 */
package co.belvirex.datamodel.models.wishlist.swym

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SwymIntegrationRequest(
    @field:SerializedName("appId")
    @field:Expose
    val appId: String,
    @field:SerializedName("pid")
    @field:Expose
    val partnerId: String?,
    @field:SerializedName("email")
    @field:Expose
    val userEmail: String?,
    @field:SerializedName("endpoint")
    @field:Expose
    val merchantEndpoint: String?,
)
