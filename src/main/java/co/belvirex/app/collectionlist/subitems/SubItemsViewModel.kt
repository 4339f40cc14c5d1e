/*
 * Loads the sub-collections of one menu entry once navigationItem is set. It exposes them with the
 * entry's image as a banner, along with a loading flag and the cart's item count. Each fetch asks
 * the collections data source for every sub-item's collection, keeps the sub-items' order and
 * posts the result.
 */
package co.belvirex.app.collectionlist.subitems

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.collectionlist.CollectionItem
import co.belvirex.app.collectionlist.pokos.CollectionSubItemsData
import co.belvirex.app.utils.dataSources.shopify.collections.CollectionsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.commondomain.settings.NavigationItem
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.utilities.LogHelperInterface
import kotlinx.coroutines.launch

/** The sub-collections of a menu entry (with the entry's image as banner), and the cart's item count. */
class SubItemsViewModel(
    private val collectionsDataSource: CollectionsDataSourceInterface = ShopifyCollectionsDataSource,
    private val logger: LogHelperInterface = LogHelper,
    cartRepository: CartRepositoryInterface = BelvirexBaseApplication.instance.repositoryComponent.cartRepository,
) : ViewModel() {

    val collectionSubItemsDataLiveData = MutableLiveData<CollectionSubItemsData>()
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Taken from the cart repository, so it follows cart changes made elsewhere.
     */
    val productsCountLiveData: LiveData<Int> = cartRepository.itemsCountLiveData

    var navigationItem: NavigationItem? = null
        set(value) {
            field = value
            // Each non-null assignment starts a new fetch, even for the same entry; null only
            // clears the field.
            value?.let(::fetchSubItems)
        }

    private fun fetchSubItems(navigationItem: NavigationItem) {
        val subItems = navigationItem.subItems.orEmpty()
        viewModelScope.launch {
            try {
                loadingLiveData.value = true
                // Ids go out as strings and results come back keyed by collection id; if the
                // result holds a duplicate id, the last one wins.
                val collections = collectionsDataSource.getCollectionsWithFirstProductImage(subItems.map { it.itemId.toString() })
                    .associateBy { it.collection.id }
                // mapNotNull follows sub-item order and drops sub-items with no returned
                // collection: ids 5, 7 and 9 with 7 missing give two rows, 5 then 9.
                val items = subItems.mapNotNull { subItem ->
                    collections[subItem.itemId.toString()]?.let {
                        // The menu entry's own image takes precedence over the collection's first
                        // product image.
                        CollectionItem(it.collection, subItem, subItem.imageUrl ?: it.imageUrl)
                    }
                }
                collectionSubItemsDataLiveData.value = CollectionSubItemsData(navigationItem.imageUrl, items)
            } catch (e: Exception) {
                // A failed load is only logged, and the LiveData keeps its previous value.
                logger.logError(TAG, e.message, e)
            } finally {
                // The finally block clears the flag on success and failure alike.
                loadingLiveData.value = false
            }
        }
    }
}
