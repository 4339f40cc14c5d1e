/*
 * Forwards each Boolean it receives to CartFragment.showAddItemsFromFavObserver by delegation.
 */
package co.belvirex.app.cart.modules.cart

internal class CartFragmentRegisterObserversClosure1x19(
    private val receiver: CartFragment
) : Function1<Boolean, Unit> by (receiver::showAddItemsFromFavObserver)
