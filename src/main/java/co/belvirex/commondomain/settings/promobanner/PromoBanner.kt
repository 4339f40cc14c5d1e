package co.belvirex.commondomain.settings.promobanner

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A promotion of the settings: its banner (text, colours, position) and its discount on the products of its collections. */
data class PromoBanner(
    @Expose @SerializedName("text") val text: String? = null,
    @Expose @SerializedName("textColor") val textColor: String? = null,
    @Expose @SerializedName("backgroundColor") val backgroundColor: String? = null,
    @Expose @SerializedName("position") val position: String? = null,
    @Expose @SerializedName("promoType") val promoType: PromoType? = null,
    @Expose @SerializedName("discount") val discount: PromoBannerDiscount? = null,
    @Expose @SerializedName("collections") val collectionHandles: List<String> = emptyList()
)
