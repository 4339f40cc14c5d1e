/*
 * Relays each boolean unchanged to the fragment's showDiscountButtonObserver as a (Boolean) ->
 * Unit observer.
 */
package co.belvirex.app.cart.modules.cart

internal class CartFragmentRegisterObserversClosure1x30(private val fragment: CartFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.showDiscountButtonObserver(value)
    }
}
