package co.belvirex.app.models.settings.integrations.loyalty

import com.google.gson.annotations.SerializedName

/** How the loyalty screen names the customer's standing: by points or by VIP tier. */
enum class PointTierType {
    @SerializedName("points") POINTS,
    @SerializedName("tiers") TIERS
}
