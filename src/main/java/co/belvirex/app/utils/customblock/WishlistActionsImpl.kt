/*
 * Carries out custom blocks' wishlist requests against the wishlist repository. Listing reads the
 * cached wishlists, and returns an empty list when wishlists are disabled. Creating, adding and
 * removing all need a customer with a Shopify id. Adding and removing also look up the product
 * from its raw id first. Repository failures are logged and reported as null or false rather than
 * thrown.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.commondomain.customblock.Wishlist
import co.belvirex.commondomain.interfaces.WishlistActionsInterface
import co.belvirex.commondomain.usecases.GetCustomerIdentityUseCase
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.LogHelperInterface
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistUpdateSource

import javax.inject.Inject

/** A custom block's wishlist actions, on the app's wishlists. */
class WishlistActionsImpl @Inject constructor(
    private val getCustomerIdentityUseCase: GetCustomerIdentityUseCase,
    private val wishlistRepository: WishlistRepositoryInterface,
    private val logHelper: LogHelperInterface,
    private val productsDataSource: ProductsDataSourceInterface
) : WishlistActionsInterface {

    /**
     * Only the cache is read here, so lists not yet loaded into it are not returned.
     */
    override suspend fun onWishlistsGet(): List<Wishlist> =
        if (!wishlistRepository.isWishlistEnabled) emptyList()
        else wishlistRepository.getWishlistCache().values.map { Wishlist(id = it.listId, name = it.listName) }

    override suspend fun onWishlistCreate(name: String): String? {
        // With no Shopify customer id, nothing is created and null is returned. A failed create
        // gives the same result.
        if (getCustomerIdentityUseCase().shopifyID == null) return null
        return runCatching { wishlistRepository.createWishlist(name)?.listId }
            .onFailure { logHelper.logError(LogHelper.getTAG(this), it.message, it) }.getOrNull()
    }

    override suspend fun onWishlistAddItem(productId: String, variantId: String, wishlistId: String): Boolean {
        // Adding also requires the wishlist id to be a key in the cached wishlists. Removal below
        // skips this check.
        if (getCustomerIdentityUseCase().shopifyID == null || wishlistId !in wishlistRepository.getWishlistCache()) return false
        // The raw product id is converted before lookup. An unknown product returns false without
        // touching the repository.
        val product = productsDataSource.findProductById(RawIdHelper.toProductId(productId)) ?: return false
        return runCatching {
            // The variant id goes to the repository raw here, whereas removal converts it with
            // toVariantId first. The result is true only if the call returns without throwing.
            wishlistRepository.addItemToWishlistWithId(wishlistId, variantId, product, WishlistAddType.custom_block, WishlistUpdateSource.custom_block)
        }.onFailure { logHelper.logError(LogHelper.getTAG(this), it.message, it) }.isSuccess
    }

    override suspend fun onWishlistRemoveItem(productId: String, variantId: String, wishlistId: String): Boolean {
        if (getCustomerIdentityUseCase().shopifyID == null) return false
        val product = productsDataSource.findProductById(RawIdHelper.toProductId(productId)) ?: return false
        return runCatching {
            // The result is true when the repository call completes, whether or not the variant
            // was actually in that wishlist.
            wishlistRepository.removeVariantFromWishlist(wishlistId, RawIdHelper.toVariantId(variantId), product, WishlistUpdateSource.custom_block)
        }.onFailure { logHelper.logError(LogHelper.getTAG(this), it.message, it) }.isSuccess
    }
}
