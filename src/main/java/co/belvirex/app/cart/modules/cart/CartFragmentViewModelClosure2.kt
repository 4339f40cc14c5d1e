/*
 * Each call gets the CartViewModel from a ViewModelProvider scoped to the fragment, so calls share
 * one instance.
 */
package co.belvirex.app.cart.modules.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class CartFragmentViewModelClosure2(private val fragment: Fragment) : Function0<CartViewModel> {
  override fun invoke(): CartViewModel = ViewModelProvider(fragment).get(CartViewModel::class.java)
}
