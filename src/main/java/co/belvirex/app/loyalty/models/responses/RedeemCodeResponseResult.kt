/*
 * Holds a redeemed code with its id and a points balance, each nullable so missing JSON fields are
 * allowed.
 */
package co.belvirex.app.loyalty.models.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RedeemCodeResponseResult(

    @SerializedName("id")
    @Expose
    val id: Long?,

    @SerializedName("code")
    @Expose
    val code: String?,

    @SerializedName("pointsBalance")
    @Expose
    val pointsBalance: Int? = null
)
