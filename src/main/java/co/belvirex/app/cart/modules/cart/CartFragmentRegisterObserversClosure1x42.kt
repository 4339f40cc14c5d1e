/*
 * Adapts the fragment's showShippingOptionsObserver to a no-argument function, calling it once per
 * invoke.
 */
package co.belvirex.app.cart.modules.cart

internal class CartFragmentRegisterObserversClosure1x42(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        fragment.showShippingOptionsObserver()
    }
}
