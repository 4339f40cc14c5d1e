/*
 * Declares the list contents and notify calls that code outside the adapter uses to change and
 * refresh the cart list without holding the RecyclerView adapter itself.
 */
package co.belvirex.app.cart.utils.adapters

import co.belvirex.app.cart.utils.sealeds.CartViewItem

interface CartViewItemsAdapterInterface {
    fun items(): List<CartViewItem>
    fun notifyItemRemovedInAdapter(position: Int)
    fun notifyItemInsertedInAdapter(position: Int)
    fun notifyItemRangeRemovedInAdapter(positionStart: Int, itemCount: Int)
    fun notifyItemChangedInAdapter(position: Int)
    fun notifyDataSetChangedInAdapter()

    /**
     * Each setter is free to decide whether it refreshes the list.
     */
    var cartViewItems: List<CartViewItem>
    var headerItems: List<CartViewItem>
    var footerItems: List<CartViewItem>
}
