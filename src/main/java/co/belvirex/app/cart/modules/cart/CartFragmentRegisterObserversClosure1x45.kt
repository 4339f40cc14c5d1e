/*
 * Forwards each CartCustomBlock to the fragment's showCartCustomHeaderObserver, so that method can
 * serve as a (CartCustomBlock) -> Unit observer. No checks happen at this step.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.commonui.pokos.CartCustomBlock

internal class CartFragmentRegisterObserversClosure1x45(private val fragment: CartFragment) : (CartCustomBlock) -> Unit {
    override fun invoke(block: CartCustomBlock) {
        fragment.showCartCustomHeaderObserver(block)
    }
}
