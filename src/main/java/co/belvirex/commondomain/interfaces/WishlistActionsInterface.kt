/*
 * Suspending wishlist operations. They list wishlists, create one by name and return a nullable
 * string, and add or remove a product variant in a list, returning a boolean.
 */
package co.belvirex.commondomain.interfaces

import co.belvirex.commondomain.customblock.Wishlist

interface WishlistActionsInterface {

    suspend fun onWishlistsGet(): List<Wishlist>

    suspend fun onWishlistCreate(name: String): String?

    suspend fun onWishlistAddItem(productId: String, variantId: String, wishlistId: String): Boolean

    suspend fun onWishlistRemoveItem(productId: String, variantId: String, wishlistId: String): Boolean
}
