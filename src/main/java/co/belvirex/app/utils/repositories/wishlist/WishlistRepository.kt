/*
 * Keeps an in-memory map of wishlists keyed by list id, filled from the wishlist data source.
 * After each add or remove, the cached entry is replaced with the wishlist that the data source
 * call returns. Reads of favorite variant ids, the lists holding a product and the selected list
 * go only to the cache, so they find nothing until initializeWishlistCache or getWishlistCache has
 * filled it. Add and remove calls first look the list up in the cache and do nothing for an
 * unknown id. clearWishlists and onLogout empty the cache and forget the selected list.
 */
package co.belvirex.app.utils.repositories.wishlist

import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.dataSources.shopify.variants.ShopifyVariantsDataSource
import co.belvirex.app.utils.dataSources.wishlist.BelvirexWishlistDataSource
import co.belvirex.app.utils.dataSources.wishlist.WishlistDataSourceInterface
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.extensions.shopify.getImageUrl
import co.belvirex.app.utils.extensions.shopify.toProductAnalyticsModel
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.models.wishlist.Wishlist
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistUpdateSource
import com.shopify.buy3.Storefront
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Singleton

/** The shopper's wishlists, read through the wishlist integration's data source and cached by list id. */
@Singleton
object WishlistRepository : WishlistRepositoryInterface {

    /** The data source of the wishlist integration the merchant set up; none means wishlists are off. */
    var wishlistDataSource: WishlistDataSourceInterface? = BelvirexWishlistDataSource

    /**
     * Keyed by listId; a ConcurrentHashMap lets suspending calls write entries from different
     * threads without extra locking.
     */
    private val cache = ConcurrentHashMap<String, Wishlist>()
    /**
     * Only the id is kept, so getSelectedWishlist returns the current cached copy, or null once
     * the cache no longer holds that id.
     */
    private var selectedWishlistId: String? = null

    /**
     * Both flags read wishlistDataSource on every access, so replacing the data source takes
     * effect at once.
     */
    override val isWishlistEnabled get() = wishlistDataSource?.isEnabled() == true
    override val supportsMultiWishlist get() = wishlistDataSource?.supportsMultiWishlist == true

    override suspend fun initializeWishlistCache() {
        // Returns early and leaves the cache untouched when the data source is missing or
        // disabled.
        val wishlists = wishlistDataSource?.takeIf { it.isEnabled() }?.fetchAllWishlists() ?: return
        // Cleared only after the fetch returns, so lists removed elsewhere drop out, while an
        // exception from the fetch keeps the old entries.
        cache.clear()
        wishlists.forEach { cache[it.listId] = it }
    }

    override suspend fun getWishlistCache(): Map<String, Wishlist> {
        // An empty cache triggers a fetch, so a user with no lists refetches on every call.
        if (cache.isEmpty()) initializeWishlistCache()
        // Returns a copy, so later cache writes don't show up in the caller's map.
        return cache.toMap()
    }

    /** Creates a list of that name with the wishlist integration; none when wishlists are off. */
    override suspend fun createWishlist(name: String): Wishlist? =
        wishlistDataSource?.takeIf { it.isEnabled() }?.createNewWishlist(name)?.also { cache[it.listId] = it }

    override fun getSelectedWishlist() = selectedWishlistId?.let(cache::get)

    override fun setSelectedWishlist(wishlist: Wishlist) {
        selectedWishlistId = wishlist.listId
    }

    /**
     * Example: lists holding variants [a, b] and [b, c] give [a, b, c].
     */
    override fun getAllFavoriteVariantIds() = cache.values.flatMap { list -> list.items.map { it.variantId } }.distinct()

    /**
     * A list matches when any item has the given product id or the given variant id; a null id
     * never matches, so passing both as null gives an empty list.
     */
    override fun getWishlistsForProduct(productId: String?, variantId: String?) = cache.values.filter { list ->
        list.items.any { (productId != null && it.productId == productId) || (variantId != null && it.variantId == variantId) }
    }

    override fun isProductInAnyList(productId: String?, variantId: String?) = getWishlistsForProduct(productId, variantId).isNotEmpty()

    override suspend fun removeProductFromWishList(
        wishlistId: String,
        product: Storefront.Product,
        wishlistUpdateSource: WishlistUpdateSource,
        entityId: String?
    ) {
        // With an unknown list id, nothing is removed and the data source isn't called.
        val wishlist = cache[wishlistId] ?: return
        val productRawId = RawIdHelper.rawId(product)
        // Every variant of this product in the list is removed in a single data source call.
        val variantIds = wishlist.items.filter { it.productId == productRawId }.map { it.variantId }
        removeVariants(wishlist, productRawId, variantIds)
    }

    override suspend fun removeVariantFromWishlist(
        listId: String,
        variantId: String,
        product: Storefront.Product,
        wishlistName: WishlistUpdateSource,
        cartRawId: String?
    ) {
        val wishlist = cache[listId] ?: return
        removeVariants(wishlist, RawIdHelper.rawId(product), listOf(variantId))
    }

    private suspend fun removeVariants(wishlist: Wishlist, productRawId: String, variantIds: List<String>) {
        // Without a data source, the cache stays as it is.
        val dataSource = wishlistDataSource ?: return
        // The cache entry is replaced with the list the data source returns rather than edited
        // locally.
        cache[wishlist.listId] = dataSource.removeVariantsFromWishlist(productRawId, null, variantIds, wishlist)
    }

    override suspend fun addItemToWishlistWithId(
        listId: String,
        productId: String,
        product: Storefront.Product,
        wishlistAddType: WishlistAddType,
        wishlistUpdateSource: WishlistUpdateSource,
        cartId: String?
    ) {
        val wishlist = cache[listId] ?: return
        val dataSource = wishlistDataSource ?: return
        // The list returned by the data source replaces the cached one, and analytics is logged
        // only after this call returns.
        cache[listId] = dataSource.addItemToWishlist(RawIdHelper.rawId(product), product.handle.orEmpty(), "", productId, wishlist)
        AnalyticsHelper.newInstance().logFavoritedItem(product.toProductAnalyticsModel(), productId, wishlistUpdateSource.name)
    }

    /** Adds the variant picked in the wishlist picker to the list. */
    override suspend fun addToWishlist(source: WishlistSource, listId: String, productVariant: Storefront.ProductVariant) {
        val wishlist = cache[listId] ?: return
        // The variant is fetched again to get its product; if no product is found, the list is
        // left unchanged.
        val product = ShopifyVariantsDataSource().findVariantsById(listOf(productVariant.id.toString())).firstOrNull()?.product ?: return
        // A missing data source returns before logging, so analytics is recorded only for an add
        // that was performed.
        cache[listId] = wishlistDataSource?.addItemToWishlist(RawIdHelper.rawId(product), product.handle.orEmpty(), "", RawIdHelper.rawId(productVariant), wishlist) ?: return
        AnalyticsHelper.newInstance().logFavoritedItem(product.toProductAnalyticsModel(), RawIdHelper.rawId(productVariant), source.name)
    }

    /** The list's thumbnail: the image of its first product. */
    override suspend fun getWishlistImageUrl(listId: String) = cache[listId]?.items?.firstOrNull()?.let { item ->
        ShopifyProductsDataSource.findProductsById(listOf(RawIdHelper.toProductId(item.productId)), true, true).firstOrNull()?.getImageUrl(null, false)
    }

    /** Single-list mode: the product's first variant goes to the shopper's one list. */
    override suspend fun addProductToSingleWishlist(product: Storefront.Product, wishlistAddType: WishlistAddType) {
        // Uses the first cached list, fetching lists first if the cache is empty; with no list,
        // nothing is added.
        val wishlist = getWishlistCache().values.firstOrNull() ?: return
        // Only the product's first variant is added, and a product without variants is skipped.
        val variant = product.variants?.edges?.firstOrNull()?.node ?: return
        // The update source is fixed to collection for this path.
        addItemToWishlistWithId(wishlist.listId, RawIdHelper.rawId(variant), product, wishlistAddType, WishlistUpdateSource.collection)
    }

    override suspend fun clearWishlists() {
        wishlistDataSource?.clearWishlists()
        // Local state is cleared after the data source call, and also when there is no data
        // source.
        onLogout()
    }

    /**
     * Forgets the cached lists and the selection but keeps wishlistDataSource.
     */
    override fun onLogout() {
        cache.clear()
        selectedWishlistId = null
    }
}
