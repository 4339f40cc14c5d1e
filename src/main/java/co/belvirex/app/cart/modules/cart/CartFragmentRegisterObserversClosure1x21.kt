/*
 * Forwards each Int it receives to CartFragment.refreshProductAtIndexObserver by delegation.
 */
package co.belvirex.app.cart.modules.cart

internal class CartFragmentRegisterObserversClosure1x21(
    private val receiver: CartFragment
) : Function1<Int, Unit> by (receiver::refreshProductAtIndexObserver)
