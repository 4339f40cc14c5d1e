/*
 * Rebuilds the cart item list each time the order protection toggle changes. It combines the
 * repository's current products, or an empty list when none are loaded, with the new toggle
 * through getCartProducts.
 */
package co.belvirex.app.cart.modules.cart

import androidx.lifecycle.MediatorLiveData

import co.belvirex.app.cart.utils.sealeds.CartViewItem

class CartViewModelProductsLiveDataClosure1x2(
    private val thisApply: MediatorLiveData<List<CartViewItem>>,
    private val viewModel: CartViewModel
) : Function1<CartViewItem.OrderProtectionToggle, Unit> {
    override fun invoke(p1: CartViewItem.OrderProtectionToggle) {
        thisApply.value = viewModel.getCartProducts(cartItems = viewModel.cartRepository.productsLiveData.value.orEmpty(), toggleItem = p1)
    }
}
