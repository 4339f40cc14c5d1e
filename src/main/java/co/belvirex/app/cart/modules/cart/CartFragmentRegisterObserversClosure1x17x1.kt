/*
 * Forwards each Boolean to CartViewModel.onCheckoutBeingThrottledChanged, so it calls the view
 * model rather than the fragment.
 */
package co.belvirex.app.cart.modules.cart

internal class CartFragmentRegisterObserversClosure1x17x1(
    private val receiver: CartViewModel
) : Function1<Boolean, Unit> by (receiver::onCheckoutBeingThrottledChanged)
