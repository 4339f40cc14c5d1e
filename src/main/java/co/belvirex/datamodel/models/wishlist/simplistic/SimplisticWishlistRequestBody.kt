/*
 * Request body that carries a customer, product, variant and handle. It uses the same JSON keys as
 * WishItem, plus customer_id and ctk.
 */
package co.belvirex.datamodel.models.wishlist.simplistic

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * customerId alone is nullable, and Gson leaves a null value out of the JSON unless serializeNulls
 * is set.
 */
data class SimplisticWishlistRequestBody(
    @SerializedName("customer_id")
    @field:Expose
    val customerId: String?,

    @SerializedName("product_id")
    @field:Expose
    val productId: String,

    @SerializedName("variant_id")
    @field:Expose
    val variantId: String,

    @SerializedName("handle")
    @field:Expose
    val handle: String,

    @SerializedName("ctk")
    @field:Expose
    val simplisticUrlCtkParam: String
)
