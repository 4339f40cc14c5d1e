/*
 * Holds a promo banner's discount amount and discount type, both nullable and mutable, as read
 * from JSON by Gson.
 */
package co.belvirex.commondomain.settings.promobanner

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PromoBannerDiscount(
    @Expose @SerializedName("discount") var discount: Double? = null,
    @Expose @SerializedName("discountType") var discountType: PromoBannerDiscountType? = null
)
