/*
 * Pages through the cached wishlists, turning their items into view items by looking the products
 * up, and adds the checked items to the cart. loadNextPage reads the cache and walks the per-list
 * fetch states in order. Each call appends one page from the first list that isn't finished, so
 * lists are shown one after another. onVariantSelected checks an item with its chosen variant, and
 * addCheckedItemsToCart turns the checked items into cart items. Both coroutines set
 * loadingLiveData, and loadNextPage does nothing while it is true, so no page loads during an add
 * in flight.
 */
package co.belvirex.app.cart.modules.addfavoritetocart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.cart.utils.pokos.AddFavoriteToCartViewItem
import co.belvirex.app.cart.utils.pokos.WishlistFetchState
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.extensions.shopify.getVariantsObjects
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType
import kotlinx.coroutines.launch

/** The shopper's favourites, a page at a time per wishlist, to check and add to the cart. */
class AddFavoriteToCartViewModel(
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    private val productsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val addItemsToCartUseCase: AddItemsToCartUseCase = BelvirexBaseApplication.instance.appComponent.addItemsToCartUseCase
) : ViewModel() {

    val itemsLiveData = MutableLiveData<List<AddFavoriteToCartViewItem>>(emptyList())
    val loadingLiveData = MutableLiveData(false)
    val addToCartEnabledLiveData = MutableLiveData(false)
    val addedToCartLiveEvent = SingleLiveEvent<Unit>()
    /**
     * Null until the first load, then one state per wishlist key in the cache's key order at that
     * moment; lists that reach the cache later get no state.
     */
    private var fetchStates: List<WishlistFetchState>? = null

    /** Loads the next page of favourites (the first call starts with every wishlist). */
    fun loadNextPage() {
        // Drops overlapping calls so two coroutines never advance the same state at once.
        if (loadingLiveData.value == true) return
        loadingLiveData.value = true
        viewModelScope.launch {
            try {
                val wishlists = wishlistRepository.getWishlistCache()
                val states = fetchStates ?: wishlists.keys.map { WishlistFetchState(it, 0) }.also { fetchStates = it }
                // The first list not yet finished; null once every list is at END_OF_LIST, and
                // then the call changes nothing.
                val state = states.firstOrNull { it.currentPage != WishlistFetchState.END_OF_LIST }
                val wishlist = state?.let { wishlists[it.listId] }
                if (state != null && wishlist != null) {
                    // For example, currentPage 1 with PAGE_SIZE 20 takes items 20 to 39.
                    val page = wishlist.items.drop(state.currentPage * PAGE_SIZE).take(PAGE_SIZE)
                    val products = productsDataSource.findProductsById(page.map { rawIdHelper.toProductId(it.productId) })
                    // A short page ends the list. A list of exactly 40 items needs a third call:
                    // it gets an empty page, which ends the list and adds nothing. If the lookup
                    // above throws, the page is not advanced and the next call retries it.
                    state.currentPage = if (page.size < PAGE_SIZE) WishlistFetchState.END_OF_LIST else state.currentPage + 1
                    // Matches by raw id or by the id's string form; favourites whose product the
                    // lookup didn't return are dropped.
                    val newItems = page.mapNotNull { item ->
                        products.firstOrNull { rawIdHelper.rawId(it) == item.productId || it.id.toString() == item.productId }
                            ?.let { AddFavoriteToCartViewItem(wishlist.listId, ProductWithVariantId(it, item.variantId)) }
                    }
                    itemsLiveData.value = itemsLiveData.value.orEmpty() + newItems
                } else {
                    // The state's list is gone from the cache, so it is marked finished and the
                    // next call moves on to the following list.
                    state?.currentPage = WishlistFetchState.END_OF_LIST
                }
            } catch (e: Exception) {
                LogHelper.logError(LogHelper.getTAG(this@AddFavoriteToCartViewModel), "failed loading favourites", e)
            } finally {
                // Runs on success and failure alike, so a failed load never blocks later pages.
                loadingLiveData.value = false
            }
        }
    }

    /** The variant picked for a favourite: the item takes it and is checked. */
    fun onVariantSelected(productWithVariantId: ProductWithVariantId) {
        // Matches on product id alone, so every item of that product, even one in another
        // wishlist, takes the variant and is checked.
        itemsLiveData.value = itemsLiveData.value.orEmpty().map { item ->
            if (item.productWithVariantId.product.id == productWithVariantId.product.id) {
                item.copy(productWithVariantId = productWithVariantId, isChecked = true)
            } else item
        }
        // Nothing here unchecks an item, so once any item is checked the button stays enabled.
        addToCartEnabledLiveData.value = itemsLiveData.value.orEmpty().any { it.isChecked }
    }

    fun addCheckedItemsToCart() {
        // Each checked item's variant is found by raw id among the product's variants; an item
        // whose variant isn't found is skipped without notice.
        val cartItems = itemsLiveData.value.orEmpty().filter { it.isChecked }.mapNotNull { item ->
            val product = item.productWithVariantId.product
            product.getVariantsObjects()?.firstOrNull { rawIdHelper.rawId(it) == item.productWithVariantId.variantId }
                ?.let { CartItem(product, it) }
        }
        // With nothing to add, loading isn't shown and no event fires.
        if (cartItems.isEmpty()) return
        loadingLiveData.value = true
        viewModelScope.launch {
            try {
                addItemsToCartUseCase(cartItems, CartAnalyticsParams(cartUpdateSource = CartUpdateSource.cart_quick_update, cartUpdateType = CartUpdateType.product_added))
                // Fires only when the use case returns without throwing.
                addedToCartLiveEvent.call()
            } catch (e: Exception) {
                LogHelper.logError(LogHelper.getTAG(this@AddFavoriteToCartViewModel), "failed adding favourites to the cart", e)
            } finally {
                loadingLiveData.value = false
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
