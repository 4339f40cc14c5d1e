/*
 * Gson model of one wishlist entry that maps the JSON keys handle, product_id and variant_id to
 * these fields. Expose keeps each field when Gson filters by that annotation.
 */
package co.belvirex.datamodel.models.wishlist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WishItem (
    @field:SerializedName("handle")
    @field:Expose
    val productHandle: String?,

    @field:SerializedName("product_id")
    @field:Expose
    val productId: String,

    @field:SerializedName("variant_id")
    @field:Expose
    val variantId: String
)
