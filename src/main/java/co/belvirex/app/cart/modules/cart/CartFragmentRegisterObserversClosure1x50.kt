/*
 * Function object that hands every ScrollEvent it receives straight to
 * CartFragment.scrollEventObserver.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.commondomain.customblock.ScrollEvent

internal class CartFragmentRegisterObserversClosure1x50(private val receiver: CartFragment) : Function1<ScrollEvent, Unit> {
  override fun invoke(event: ScrollEvent) {
    receiver.scrollEventObserver(event)
  }
}
