/*
 * A subscription's status, read by Gson from the upper-case names ACTIVE, CANCELLED and EXPIRED.
 */
package co.belvirex.app.utils.enums.recharge

import com.google.gson.annotations.SerializedName

enum class SubscriptionStatus {
    @SerializedName("ACTIVE") ACTIVE,
    @SerializedName("CANCELLED") CANCELLED,
    @SerializedName("EXPIRED") EXPIRED
}
