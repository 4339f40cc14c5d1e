package co.belvirex.app.wishlists.wishlistSelectorVariantDialog

import co.belvirex.datamodel.models.wishlist.Wishlist

/** A row of the wishlist picker: one of the shopper's lists, or the row that creates a new one. */
sealed class WishlistSelectorVariantItem {
    data class WishlistItem(
        val title: String,
        val imageUrl: String?,
        val itemsInList: Int,
        val isSelected: Boolean,
        val wishlist: Wishlist,
    ) : WishlistSelectorVariantItem()

    object CreateWishlist : WishlistSelectorVariantItem()
}
