/*
 * Hands each AddToWishlistParameter to the fragment's showWishlistAddSelectorDialogObserver. The
 * same parameter reference is passed through with no checks at this step.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.commondomain.pokos.AddToWishlistParameter

internal class CartFragmentRegisterObserversClosure1x32(private val fragment: CartFragment) : (AddToWishlistParameter) -> Unit {
    override fun invoke(parameter: AddToWishlistParameter) {
        fragment.showWishlistAddSelectorDialogObserver(parameter)
    }
}
