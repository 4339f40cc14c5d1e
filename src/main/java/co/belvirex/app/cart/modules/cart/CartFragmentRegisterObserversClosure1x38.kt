/*
 * Forwards the nullable flag, null included, to the fragment's showLoyaltyDotHighlightObserver
 * without replacing null with a default.
 */
package co.belvirex.app.cart.modules.cart

internal class CartFragmentRegisterObserversClosure1x38(private val fragment: CartFragment) : (Boolean?) -> Unit {
    override fun invoke(show: Boolean?) {
        fragment.showLoyaltyDotHighlightObserver(show)
    }
}
