/*
 * Forwards each CheckoutLoadingState value to CartFragment.checkoutLoadingStateObserver by
 * delegation, with no branching of its own.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.app.utils.sealeds.CheckoutLoadingState

internal class CartFragmentRegisterObserversClosure1x24(
    private val receiver: CartFragment
) : Function1<CheckoutLoadingState, Unit> by (receiver::checkoutLoadingStateObserver)
