package co.belvirex.app.models.loyalty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A reward the customer can redeem points for. */
data class Reward(
    @Expose @SerializedName("id") val id: Long? = null,
    @Expose @SerializedName("name") val name: String? = null,
    @Expose @SerializedName("description") val description: String? = null,
    @Expose @SerializedName("pointsPrice") val pointsPrice: Int? = null
)
