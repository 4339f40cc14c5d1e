package co.belvirex.app.loyalty.models.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Which customer's loyalty account to fetch, for the platform's loyalty cloud function. */
data class CustomerRequest(
    @Expose @SerializedName("appId") val appId: String?,
    @Expose @SerializedName("email") val email: String?,
    @Expose @SerializedName("loyaltyType") val loyaltyType: String?
)
