/*
 * Relays each boolean unchanged to the fragment's showGiftCardButtonObserver as a (Boolean) ->
 * Unit observer.
 */
package co.belvirex.app.cart.modules.cart

internal class CartFragmentRegisterObserversClosure1x31(private val fragment: CartFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.showGiftCardButtonObserver(value)
    }
}
