/*
 * Base list adapter for UGCItem lists, diffing items by equality alone.
 */
package co.belvirex.commonui.adapters.ugc

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import co.belvirex.commondomain.models.ugc.UGCItem

abstract class BaseUGCAdapter : ListAdapter<UGCItem, RecyclerView.ViewHolder>(UGCItemDiffCallback()) {

    private class UGCItemDiffCallback : DiffUtil.ItemCallback<UGCItem>() {
        /**
         * Identity here is full equality, so an item with any changed field is treated as removed
         * and reinserted, not updated.
         */
        override fun areItemsTheSame(oldItem: UGCItem, newItem: UGCItem): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: UGCItem, newItem: UGCItem): Boolean = oldItem == newItem
    }
}
