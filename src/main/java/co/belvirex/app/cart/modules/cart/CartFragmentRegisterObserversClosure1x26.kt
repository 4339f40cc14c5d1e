/*
 * Passes each gift-with-purchase banner text to the fragment's showGiftWithPurchaseBannerObserver,
 * unchanged.
 */
package co.belvirex.app.cart.modules.cart

internal class CartFragmentRegisterObserversClosure1x26(private val fragment: CartFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.showGiftWithPurchaseBannerObserver(text)
    }
}
