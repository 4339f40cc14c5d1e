/*
 * Gson maps details, rewardText and url from JSON keys of the same names, and any of them may be
 * null.
 */
package co.belvirex.commondomain.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WayToEarnExtra(
    @SerializedName("details") @Expose
    val details: String?,

    @SerializedName("rewardText") @Expose
    val rewardText: String?,

    @SerializedName("url") @Expose
    val url: String?,
)
