/*
 * Forwards each CartItem it receives to CartFragment.showQuickUpdate by delegation.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.app.models.cart.CartItem

internal class CartFragmentRegisterObserversClosure1x15(
    private val receiver: CartFragment
) : Function1<CartItem, Unit> by (receiver::showQuickUpdate)
