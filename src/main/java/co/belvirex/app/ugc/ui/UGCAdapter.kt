/*
 * Turns each UGC item into one of three row kinds (header, content item, view-all) for the list.
 * getItemViewType reads the kind from the item itself, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder dispatches on the holder's class. Only the content and view-all
 * holders get the click listener, and only the content holder gets the Glide manager.
 */
package co.belvirex.app.ugc.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.ugc.ui.viewholders.UGCItemHeaderViewHolder
import co.belvirex.app.ugc.ui.viewholders.UGCItemViewAllViewHolder
import co.belvirex.app.ugc.ui.viewholders.UGCItemViewHolder
import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.commondomain.enums.ugc.UGCItemViewType
import co.belvirex.commonui.adapters.ugc.BaseUGCAdapter
import co.belvirex.commonui.viewholders.BaseViewHolder
import com.bumptech.glide.RequestManager

class UGCAdapter(
    val glideManager: RequestManager,
    val listener: UGCListener
) : BaseUGCAdapter() {

    /**
     * Receives the value produced by getItemViewType; any int outside the three enum values
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> = when (viewType) {
        UGCItemViewType.HEADER.value -> UGCItemHeaderViewHolder(parent)
        UGCItemViewType.ITEM.value -> UGCItemViewHolder(parent, listener = listener, glideManager = glideManager)
        UGCItemViewType.VIEW_ALL.value -> UGCItemViewAllViewHolder(parent, listener = listener)
        else -> throw IllegalArgumentException("Invalid ViewType")
    }

    /**
     * Dispatch is by holder class rather than view type, so it stays consistent only while each
     * type maps to exactly one holder class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is UGCItemHeaderViewHolder -> holder.bind(getItem(position))
        is UGCItemViewHolder -> holder.bind(getItem(position))
        is UGCItemViewAllViewHolder -> holder.bind(getItem(position))
        else -> throw IllegalArgumentException("Invalid ViewHolder")
    }

    /**
     * An item whose viewType is HEADER yields HEADER.value here, which makes onCreateViewHolder
     * build a header holder for that row.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType.value
}
