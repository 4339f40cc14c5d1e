/*
 * Tells DiffUtil how gift product rows changed: identity by id, content by equality.
 */
package co.belvirex.app.cart.utils.adapters

import androidx.recyclerview.widget.DiffUtil
import co.belvirex.app.cart.utils.pokos.GiftProductItem

class GiftProductItemDiffCallback : DiffUtil.ItemCallback<GiftProductItem>() {
    override fun areItemsTheSame(oldItem: GiftProductItem, newItem: GiftProductItem) = oldItem.id == newItem.id

    /**
     * Relies on GiftProductItem's equals, so a same-id item with changed fields counts as changed,
     * not new.
     */
    override fun areContentsTheSame(oldItem: GiftProductItem, newItem: GiftProductItem) = oldItem == newItem
}
