/*
 * Gson model of one Swym list entry that toWishItem reduces to a WishItem holding only the product
 * and variant ids.
 */
package co.belvirex.datamodel.models.wishlist.swym

import co.belvirex.datamodel.models.wishlist.WishItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SwymListItem(
    @field:SerializedName("empi")
    @field:Expose
    val productId: Long,

    @field:SerializedName("epi")
    @field:Expose
    val variantId: Long,

    @field:SerializedName("du")
    @field:Expose
    val productUri: String,

    @field:SerializedName("dt")
    @field:Expose
    val productTitle: String,

    @field:SerializedName("qty")
    @field:Expose
    val productQuantity: Int,

    @field:SerializedName("pr")
    @field:Expose
    val productPrice: Float,

    @field:SerializedName("iu")
    @field:Expose
    val productImage: String,
) {
    fun toWishItem(): WishItem {
        // The Long ids become decimal strings, so productId 42 gives "42"; the first WishItem
        // argument stays null, and title, price, quantity, URI and image are not carried over.
        val id = productId.toString()
        val variantId = variantId.toString()
        return WishItem(
            null,
            id,
            variantId
        )
    }
}
