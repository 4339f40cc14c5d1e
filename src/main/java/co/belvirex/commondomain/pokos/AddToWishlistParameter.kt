package co.belvirex.commondomain.pokos

import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistUpdateSource
import com.shopify.buy3.Storefront

/** What the wishlist picker adds, and where the add comes from (like [RemoveFromWishlistParameter]). */
data class AddToWishlistParameter(
    val product: Storefront.Product,
    val variantId: String? = null,
    val wishlistAddType: WishlistAddType? = null,
    val sourceId: String? = null,
    val wishlistSource: WishlistSource? = null,
    val wishlistUpdateSource: WishlistUpdateSource? = null,
    val collectionId: String? = null,
    val collectionName: String? = null,
    val entityId: String? = null
) : java.io.Serializable
