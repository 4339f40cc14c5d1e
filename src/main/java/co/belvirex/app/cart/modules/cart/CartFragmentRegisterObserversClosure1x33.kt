/*
 * Hands each RemoveFromWishlistParameter to the fragment's
 * showWishlistRemoveSelectorDialogObserver. The same parameter reference is passed through with no
 * checks at this step.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter

internal class CartFragmentRegisterObserversClosure1x33(private val fragment: CartFragment) : (RemoveFromWishlistParameter) -> Unit {
    override fun invoke(parameter: RemoveFromWishlistParameter) {
        fragment.showWishlistRemoveSelectorDialogObserver(parameter)
    }
}
