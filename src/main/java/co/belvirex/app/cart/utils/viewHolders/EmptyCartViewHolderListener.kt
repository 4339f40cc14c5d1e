/*
 * Callback that the empty-cart row runs when its continue button is tapped.
 */
package co.belvirex.app.cart.utils.viewHolders

interface EmptyCartViewHolderListener {
    val onGoShoppingButton: () -> Unit
}
