/*
 * Wishlist failures as a sealed hierarchy, so a `when` over `WishlistException` can list every
 * case and be exhaustive. Each data-class variant has a default message that a caller can replace
 * through its constructor. The two singleton variants keep the null message they inherit from
 * `Exception()`.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class WishlistException: Exception() {
    data class FetchWishlistException(override val message: String? = "Error fetching wishlist. See logs."): WishlistException()
    data class AddToWishlistException(override val message: String? = "Failed to add item to wishlist. See logs."): WishlistException()
    data class DeleteWishlistException(override val message: String? = "Failed to delete wishlist. See logs."): WishlistException()
    data class RemoveFromWishlistException(override val message: String? = "Failed to remove item from wishlist. See logs."): WishlistException()
    data class UpdateWishlistItemException(override val message: String? = "Failed to update item in wishlist. See logs."): WishlistException()
    data class CreateWishlistException(override val message: String? = "Failed to create wishlist. See logs."): WishlistException()
    data class UpdateWishlistNameException(override val message: String? = "Failed to update wishlist name. See logs."): WishlistException()
    /**
     * A singleton with no message override, so `message` is null and every throw shares one
     * instance.
     */
    object WishlistUpdateAlreadyRequestedException : WishlistException()
    object NoVariantsToRemoveFromWishlistException: WishlistException()

    companion object {
        /**
         * Shared text for callers to pass in as a message; no variant uses it as its default.
         */
        const val NULL_WISHLIST_MESSAGE = "wishlist is null"
    }
}
