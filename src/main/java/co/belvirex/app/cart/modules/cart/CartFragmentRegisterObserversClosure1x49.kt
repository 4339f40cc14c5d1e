/*
 * Wraps CartFragment.showToastObserver as a function that forwards each message and ToastType pair
 * to the fragment.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.commondomain.enums.ToastType

internal class CartFragmentRegisterObserversClosure1x49(private val receiver: CartFragment) : Function1<Pair<String, ToastType>, Unit> {
  override fun invoke(toast: Pair<String, ToastType>) {
    receiver.showToastObserver(toast)
  }
}
