/*
 * Passes the Int it receives, named as a text resource, to the fragment's toolbarTextObserver.
 */
package co.belvirex.app.cart.modules.cart

internal class CartFragmentRegisterObserversClosure1x44(private val fragment: CartFragment) : (Int) -> Unit {
    override fun invoke(textRes: Int) {
        fragment.toolbarTextObserver(textRes)
    }
}
