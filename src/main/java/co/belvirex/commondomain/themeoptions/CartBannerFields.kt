/*
 * Carries a cart banner's type, image URL and destination from JSON; as a plain class, it compares
 * by identity.
 */
package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CartBannerFields(
    @Expose @SerializedName("bannerType") val bannerType: String? = null,
    @Expose @SerializedName("imageUrl") val imageUrl: String? = null,
    @Expose @SerializedName("destination") val destination: String? = null
)
