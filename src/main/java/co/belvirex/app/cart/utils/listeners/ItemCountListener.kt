/*
 * Callback pair for raising or lowering a given cart item's count.
 */
package co.belvirex.app.cart.utils.listeners

import co.belvirex.app.models.cart.CartItem

interface ItemCountListener {

    fun increaseItemCount(cartItem: CartItem)

    fun decreaseItemCount(cartItem: CartItem)
}
