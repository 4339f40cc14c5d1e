/*
 * Forwards each Unit event to the fragment's onCheckoutChanged; the value carries no data, only
 * the signal.
 */
package co.belvirex.app.cart.modules.cart

internal class CartFragmentRegisterObserversClosure1x35(private val fragment: CartFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.onCheckoutChanged(unit)
    }
}
