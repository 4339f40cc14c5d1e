/*
 * Request body that names a customer and a variant for removal. Gson writes it with the keys
 * customer_id, variant_id and ctk.
 */
package co.belvirex.datamodel.models.wishlist.simplistic

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SimplisticWishlistRemoveRequestBody(
    @SerializedName("customer_id")
    @field:Expose
    val customerId: String,

    @SerializedName("variant_id")
    @field:Expose
    val variantId: String,

    @SerializedName("ctk")
    @field:Expose
    val simplisticUrlCtkParam: String

)
