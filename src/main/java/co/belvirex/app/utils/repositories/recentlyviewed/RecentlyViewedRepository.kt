/*
 * Keeps a most-recent-first history of viewed products in preferences for logged-in users, and
 * turns it back into fetched products. saveItem rewrites the whole stored list on each view.
 * getItems reads the list, converts the raw ids to product ids and asks the Shopify products data
 * source for them.
 */
package co.belvirex.app.utils.repositories.recentlyviewed

import co.belvirex.app.models.RecentlyViewedItem
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.exceptions.FailedToFindDataException
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.addAsFirst
import co.belvirex.utilities.extensions.kotlin.removeLast
import com.shopify.buy3.Storefront
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

object RecentlyViewedRepository : RecentlyViewedRepositoryInterface {
    private const val MAX_ITEM_COUNT = 20
    /**
     * There is no in-memory copy: each read and each write goes to PreferencesHelper, so saveItem
     * edits a fresh copy of the stored list and writes all of it back.
     */
    private var recentlyViewedItems: List<RecentlyViewedItem>
        get() = PreferencesHelper.getInstance().recentlyViewedItems
        set(value) {
            PreferencesHelper.getInstance().recentlyViewedItems = value
        }

    override fun saveItem(product: Storefront.Product) {
        if (!UserRepository.isUserLoggedIn()) return

        val newItem = RecentlyViewedItem(RawIdHelper.rawId(product), System.currentTimeMillis())
        val newArray = recentlyViewedItems.toMutableList()
        // Removing any existing entry for the same product keeps ids unique, so viewing a product
        // again refreshes its entry instead of adding a second one.
        newArray.removeAll { it.productId == newItem.productId }
        newArray.addAsFirst(newItem)
        // Only one entry is trimmed per save, so the cap of 20 holds only if the stored list was
        // within the cap before.
        if (newArray.size > MAX_ITEM_COUNT) {
            newArray.removeLast()
        }
        recentlyViewedItems = newArray
    }

    @Throws(FailedToFindDataException.FailedToFindProductsException::class)
    override suspend fun getItems(): ImmutableList<ProductWithVariantId> {
        val productIds = recentlyViewedItems
            .mapNotNull { item -> item.productId?.let { RawIdHelper.toProductId(it) } }
            .distinct()
        // Items with no product id are skipped, and if none remain the data source is not called.
        if (productIds.isEmpty()) return persistentListOf()
        return ShopifyProductsDataSource.findProductsById(productIds)
            .map { ProductWithVariantId(it, "") }
            .toPersistentList()
    }

}
