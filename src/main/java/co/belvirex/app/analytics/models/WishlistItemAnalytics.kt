package co.belvirex.app.analytics.models

/**
 * Both IDs are non-null, unlike the nullable fields in the other analytics models.
 */
data class WishlistItemAnalytics(
    /**
     * The product ID of the wish list item.
     */
    val productId: String,
    /**
     * The variant ID of the wish list item.
     */
    val variantId: String
)
