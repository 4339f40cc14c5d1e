/*
 * Carries two flags: whether the wishlist is enabled and whether the user's token expired.
 */
package co.belvirex.app.utils.pokos

data class ProductsListFavoriteSettingsData(
    val isWishlistEnabled: Boolean,
    val userTokenIsExpired: Boolean
)
