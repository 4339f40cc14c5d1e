/*
 * The customer's wishlists: a feature flag, a multi-list flag, a cache keyed by string, and a
 * selected list. Suspend calls create lists, add or remove products and variants in a list chosen
 * by id, fetch a list's image URL and clear all lists. onLogout is a non-suspend hook for
 * sign-out.
 */
package co.belvirex.app.utils.repositories.wishlist

import co.belvirex.datamodel.models.wishlist.Wishlist
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistUpdateSource
import com.shopify.buy3.Storefront

interface WishlistRepositoryInterface {
    val isWishlistEnabled: Boolean
    val supportsMultiWishlist: Boolean
    suspend fun initializeWishlistCache()
    suspend fun getWishlistCache(): Map<String, Wishlist>
    suspend fun createWishlist(name: String): Wishlist?
    fun getSelectedWishlist(): Wishlist?
    fun setSelectedWishlist(wishlist: Wishlist)
    fun getAllFavoriteVariantIds(): List<String>
    /**
     * Both ids default to null, so callers name whichever one they filter by.
     */
    fun getWishlistsForProduct(productId: String? = null, variantId: String? = null): List<Wishlist>
    fun isProductInAnyList(productId: String? = null, variantId: String? = null): Boolean
    /**
     * Removal and addition take the product and a source for tracking, plus an optional entity or
     * cart id.
     */
    suspend fun removeProductFromWishList(
        wishlistId: String,
        product: Storefront.Product,
        wishlistUpdateSource: WishlistUpdateSource,
        entityId: String? = null
    )
    suspend fun removeVariantFromWishlist(
        listId: String,
        variantId: String,
        product: Storefront.Product,
        wishlistName: WishlistUpdateSource,
        cartRawId: String? = null
    )
    suspend fun addItemToWishlistWithId(
        listId: String,
        productId: String,
        product: Storefront.Product,
        wishlistAddType: WishlistAddType,
        wishlistUpdateSource: WishlistUpdateSource,
        cartId: String? = null
    )
    suspend fun addProductToSingleWishlist(product: Storefront.Product, wishlistAddType: WishlistAddType)
    suspend fun addToWishlist(source: WishlistSource, listId: String, productVariant: Storefront.ProductVariant)
    suspend fun getWishlistImageUrl(listId: String): String?
    suspend fun clearWishlists()
    fun onLogout()
}
