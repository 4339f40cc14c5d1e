/*
 * Removes the cart item of a swiped row: the position is looked up in the fragment's adapter, and
 * Product or GWPItem rows go to the view model.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.app.cart.utils.sealeds.CartViewItem

/** The swipe "delete" button: removes the cart item at the swiped position. */
class CartFragmentShowSwipeButtonObserverInstantiateSwipeButtonClosure1x1(
    private val cartFragment: CartFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // getOrNull makes an out-of-range position, say 5 of three rows, do nothing instead of
        // throwing.
        when (val item = cartFragment.adapter.items().getOrNull(position)) {
            is CartViewItem.Product -> cartFragment.viewModel.onRemoveItemClicked(item.cartItem)
            is CartViewItem.GWPItem -> cartFragment.viewModel.onRemoveItemClicked(item.cartItem)
            else -> Unit
        }
    }
}
