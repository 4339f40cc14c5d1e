/*
 * Callback interface that receives the clicked favorite entry as its only argument.
 */
package co.belvirex.app.cart.utils.listeners

import co.belvirex.app.cart.utils.pokos.AddFavoriteToCartViewItem

interface AddFavoriteToCartListener {
    fun onItemClicked(item: AddFavoriteToCartViewItem)
}
