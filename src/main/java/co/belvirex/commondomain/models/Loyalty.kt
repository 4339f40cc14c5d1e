/*
 * Abstract Gson base for loyalty data: subclasses inherit nullable, @Expose-marked fields for
 * points balance, referral URL and VIP tier name, each defaulting to null.
 */
package co.belvirex.commondomain.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

abstract class Loyalty(
    @Expose
    @SerializedName("pointsBalance")
    val pointsBalance: Int? = null,
    @Expose
    @SerializedName("referralUrl")
    val referralUrl: String? = null,
    @Expose
    @SerializedName("vipTierName")
    val vipTierName: String? = null
)
