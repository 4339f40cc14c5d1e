/*
 * Delegates each call with a list of cart view items to CartFragment.onProductsChange.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.app.cart.utils.sealeds.CartViewItem

internal class CartFragmentRegisterObserversClosure1x1(
    private val receiver: CartFragment
) : Function1<List<CartViewItem>, Unit> by (receiver::onProductsChange)
