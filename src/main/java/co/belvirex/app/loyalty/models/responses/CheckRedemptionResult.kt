/*
 * Carries a redemption check result: the points balance and, under JSON key isEnough, whether a
 * reward is affordable.
 */
package co.belvirex.app.loyalty.models.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckRedemptionResult(

    @SerializedName("pointsBalance")
    @Expose
    val pointsBalance: Int?,

    @SerializedName("isEnough")
    @Expose
    val canAffordAReward: Boolean = false
)
