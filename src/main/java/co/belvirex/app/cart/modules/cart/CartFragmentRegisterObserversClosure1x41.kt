/*
 * Forwards each CheckoutNavigation value to the fragment's startCheckoutObserver. No branching on
 * which navigation case arrived happens at this step.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.app.utils.sealeds.CheckoutNavigation

internal class CartFragmentRegisterObserversClosure1x41(private val fragment: CartFragment) : (CheckoutNavigation) -> Unit {
    override fun invoke(navigation: CheckoutNavigation) {
        fragment.startCheckoutObserver(navigation)
    }
}
