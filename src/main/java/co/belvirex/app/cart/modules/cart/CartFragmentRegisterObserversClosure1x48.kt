/*
 * Adapts CartFragment.showProductObserver into a one-argument function, passing each
 * ProductWithIntentParams to the fragment unchanged.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.app.models.ProductWithIntentParams

internal class CartFragmentRegisterObserversClosure1x48(private val receiver: CartFragment) : Function1<ProductWithIntentParams, Unit> {
  override fun invoke(product: ProductWithIntentParams) {
    receiver.showProductObserver(product)
  }
}
