/*
 * Adds a cart row's product to a cached wishlist as a suspend block, then posts the row's index so
 * the view model redraws that row. If anything throws, the row's isFavorited flag is reset from
 * the repository's check of whether the product is in any list, then the row is redrawn, so the
 * icon matches stored state.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.app.models.cart.CartItem
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistUpdateSource
import kotlinx.coroutines.CoroutineScope

class CartViewModelAddToSingleWishlistClosure(
    private val cartItem: CartItem,
    private val viewModel: CartViewModel,
    private val cartItemIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val productId = viewModel.rawIdHelper.rawId(cartItem.variant)
            // Takes the listId of whichever entry the cache map yields first. An empty cache gives
            // null.
            val listId = viewModel.wishlistRepository.getWishlistCache().values.firstOrNull()?.listId
            // Without a cached list there is nothing to add to; the row is still refreshed.
            if (listId != null) {
                viewModel.wishlistRepository.addItemToWishlistWithId(
                    listId = listId,
                    productId = productId,
                    product = cartItem.product,
                    wishlistAddType = WishlistAddType.cart,
                    wishlistUpdateSource = WishlistUpdateSource.cart,
                    cartId = viewModel.checkoutRepository.checkout?.cartRawId
                )
            }
            viewModel.refreshProductAtIndexLiveEvent.value = cartItemIndex
        } catch (e: Exception) {
            // Recomputes the flag instead of assuming the add failed, because the exception may
            // have come after the item was stored.
            cartItem.isFavorited = viewModel.wishlistRepository.isProductInAnyList(
                productId = viewModel.rawIdHelper.rawId(cartItem.variant)
            )
            viewModel.refreshProductAtIndexLiveEvent.value = cartItemIndex
        }
    }
}
