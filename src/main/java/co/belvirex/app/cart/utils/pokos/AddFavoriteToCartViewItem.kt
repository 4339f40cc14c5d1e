/*
 * Wraps a wishlist id and product-variant pair with a mutable isChecked flag that starts false.
 */
package co.belvirex.app.cart.utils.pokos

import co.belvirex.app.utils.pokos.ProductWithVariantId

data class AddFavoriteToCartViewItem(
    val wishlistId: String,
    val productWithVariantId: ProductWithVariantId,
    var isChecked: Boolean = false
)
