/*
 * Gson model of the referral link answer; referralLink is null when either result or its link is
 * absent.
 */
package co.belvirex.app.referral.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The Parse cloud function's answer, `{"result": {"referralLink": ...}}`. */
data class ReferralResponse(@Expose @SerializedName("result") val result: Result?) {
    data class Result(@Expose @SerializedName("referralLink") val referralLink: String?)

    val referralLink: String?
        get() = result?.referralLink
}
