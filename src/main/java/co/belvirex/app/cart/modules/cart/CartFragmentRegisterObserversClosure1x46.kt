/*
 * Forwards each CartViewItem.CustomViewItem to the fragment's
 * showCartCustomTrailingProductItemObserver. The parameter type accepts only this subtype of
 * CartViewItem, so other item kinds can't be passed in.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.app.cart.utils.sealeds.CartViewItem

internal class CartFragmentRegisterObserversClosure1x46(private val fragment: CartFragment) : (CartViewItem.CustomViewItem) -> Unit {
    override fun invoke(item: CartViewItem.CustomViewItem) {
        fragment.showCartCustomTrailingProductItemObserver(item)
    }
}
