/*
 * Loads the shopper's wishlists and their products on viewModelScope. It posts list and product
 * pairs to wishlistsLiveData, or an exception message to errorLiveData. The cache is initialized
 * first and then read. Each list's item ids are converted to product ids and fetched in one call
 * per list, one list after another.
 */
package co.belvirex.app.wishlists

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.wishlist.Wishlist
import com.shopify.buy3.Storefront
import kotlinx.coroutines.launch

/** The shopper's wishlists, each with the products saved in it. */
class WishlistsViewModel(
    private val wishlistRepository: WishlistRepositoryInterface = BelvirexBaseApplication.instance.repositoryComponent.wishlistRepository,
    private val productsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
) : ViewModel() {
    /**
     * Posted with postValue, so observers receive it on the main thread.
     */
    val wishlistsLiveData = MutableLiveData<List<Pair<Wishlist, List<Storefront.Product>>>>()
    /**
     * Holds the message of the last failed load. It can be null when the exception has no message.
     */
    val errorLiveData = MutableLiveData<String?>()

    /**
     * Returns the launched Job. Every call starts a new load, and overlapping loads post in
     * whatever order they finish.
     */
    fun load() = viewModelScope.launch {
        try {
            // Must finish before the cache is read on the next line.
            wishlistRepository.initializeWishlistCache()
            // Lists come out in the cache map's own iteration order.
            val wishlists = wishlistRepository.getWishlistCache().values.toList()
            // The pairs are posted only after every list's fetch succeeds. One failure posts
            // nothing here, so the screen keeps its previous rows.
            wishlistsLiveData.postValue(wishlists.map { wishlist ->
                wishlist to productsDataSource.findProductsById(wishlist.items.map { rawIdHelper.toProductId(it.productId) }, true, true)
            })
        } catch (e: Exception) {
            // Any exception from the cache or a fetch ends up here. A null message is posted as
            // is.
            errorLiveData.postValue(e.message)
        }
    }
}
