/*
 * Forwards each checkout warning message it receives to the fragment's
 * checkoutWarningMessageObserver, unchanged.
 */
package co.belvirex.app.cart.modules.cart

internal class CartFragmentRegisterObserversClosure1x25(private val fragment: CartFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.checkoutWarningMessageObserver(message)
    }
}
