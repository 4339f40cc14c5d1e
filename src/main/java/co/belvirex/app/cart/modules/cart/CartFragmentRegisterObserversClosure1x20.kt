/*
 * Forwards each Int it receives to CartFragment.favItemsQuantityObserver by delegation.
 */
package co.belvirex.app.cart.modules.cart

internal class CartFragmentRegisterObserversClosure1x20(
    private val receiver: CartFragment
) : Function1<Int, Unit> by (receiver::favItemsQuantityObserver)
