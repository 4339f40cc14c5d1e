/*
 * Wishlist item row tied to a wishlist by wishlistId, converting to and from WishItem by copying
 * the product handle, product id and variant id.
 */
package co.belvirex.datamodel.entities.wishlist

import co.belvirex.datamodel.entities.BelvirexEntity
import co.belvirex.datamodel.models.wishlist.WishItem

data class BelvirexWishItemEntity(
    override val id: Long = 0,
    val wishlistId: Long = 0,
    val productHandle: String? = null,
    val productId: String = "",
    val variantId: String = "",
) : BelvirexEntity {

    /**
     * Builds a new entity from the model alone, and its id stays 0.
     */
    fun fromWishItem(wishItem: WishItem, wishlistId: Long) = BelvirexWishItemEntity(
        wishlistId = wishlistId,
        productHandle = wishItem.productHandle,
        productId = wishItem.productId,
        variantId = wishItem.variantId
    )

    /**
     * Leaves out id and wishlistId.
     */
    fun toWishItem() = WishItem(
        productHandle = productHandle,
        productId = productId,
        variantId = variantId
    )
}
