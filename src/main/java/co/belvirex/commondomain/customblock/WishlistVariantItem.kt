/*
 * Pairs a product ID with a variant ID; both are required non-null strings.
 */
package co.belvirex.commondomain.customblock

data class WishlistVariantItem(
    val productId: String,
    val variantId: String
)
