/*
 * Request body for the referral link: the type, app id and user email, each under the JSON name
 * shown.
 */
package co.belvirex.app.referral.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReferralRequest(
    @Expose @SerializedName("referralType") val referralType: String?,
    @Expose @SerializedName("appId") val appId: String?,
    @Expose @SerializedName("userEmail") val userEmail: String?
)
