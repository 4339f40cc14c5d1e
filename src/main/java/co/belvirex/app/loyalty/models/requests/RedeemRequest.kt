package co.belvirex.app.loyalty.models.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Which reward the customer redeems points for, for the platform's loyalty cloud function. */
data class RedeemRequest(
    @Expose @SerializedName("appId") val appId: String?,
    @Expose @SerializedName("email") val email: String?,
    @Expose @SerializedName("loyaltyType") val loyaltyType: String?,
    @Expose @SerializedName("rewardId") val rewardId: Long?
)
