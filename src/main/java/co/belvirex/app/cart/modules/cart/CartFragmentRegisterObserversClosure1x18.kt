/*
 * Forwards each Boolean it receives to CartFragment.showSwipeButtonObserver by delegation.
 */
package co.belvirex.app.cart.modules.cart

internal class CartFragmentRegisterObserversClosure1x18(
    private val receiver: CartFragment
) : Function1<Boolean, Unit> by (receiver::showSwipeButtonObserver)
