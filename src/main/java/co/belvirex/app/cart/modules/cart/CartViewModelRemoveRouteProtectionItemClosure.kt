/*
 * Removes the route protection line from the cart when one is given. It then resets the toggle to
 * unchecked and clickable and clears the cart loading flag. Both resets run even when routeItem is
 * null.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.app.cart.utils.sealeds.CartViewItem
import kotlinx.coroutines.CoroutineScope

class CartViewModelRemoveRouteProtectionItemClosure(
    private val routeItem: CartViewItem.RouteItem?,
    private val viewModel: CartViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        routeItem?.let {
            viewModel.removeItemFromCart(it.item)
        }
        viewModel.toggleItemLiveData.postValue(
            CartViewItem.OrderProtectionToggle(
                isChecked = false,
                isClickable = true
            )
        )
        viewModel.cartLoadingLiveData.postValue(false)
    }
}
