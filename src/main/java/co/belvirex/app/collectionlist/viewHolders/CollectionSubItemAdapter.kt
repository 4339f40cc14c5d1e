/*
 * Lists an optional banner image followed by collection item rows, loading images through the
 * given Glide manager. Row count, view type and item index are all worked out from the current
 * data on each call through hasBanner. So the banner takes position 0 only while its URL is
 * non-blank, and it shifts every item down by one.
 */
package co.belvirex.app.collectionlist.viewHolders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.R
import co.belvirex.app.collectionlist.CollectionItem
import co.belvirex.app.collectionlist.databinding.ItemCollectionSubItemBinding
import co.belvirex.app.collectionlist.databinding.ItemCollectionSubItemsBannerBinding
import co.belvirex.app.collectionlist.listeners.OnCollectionItemClickListener
import co.belvirex.app.collectionlist.pokos.CollectionSubItemsData
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import com.bumptech.glide.RequestManager

/** Collection rows (image and title) under an optional banner; a tap hands the row to the listener. */
class CollectionSubItemAdapter(
    private val glideManager: RequestManager,
    private val listener: OnCollectionItemClickListener,
    private val themeV2Colors: ThemeV2Colors,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Empty until data is set: no banner and no items, so the list has zero rows.
     */
    private var data = CollectionSubItemsData(null, emptyList())

    /**
     * Replaces the data and redraws all rows with no diffing, so every visible holder is rebound.
     */
    fun setCollectionSubItemsData(data: CollectionSubItemsData) {
        this.data = data
        notifyDataSetChanged()
    }

    private val hasBanner get() = !data.bannerUrl.isNullOrBlank()

    override fun getItemCount() = data.collectionItems.size + if (hasBanner) 1 else 0

    override fun getItemViewType(position: Int) = if (hasBanner && position == 0) TYPE_BANNER else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_BANNER) BannerViewHolder(parent) else ItemViewHolder(parent)

    /**
     * The item index is the position minus one when a banner holds position 0. With a banner,
     * position 2 binds collectionItems[1]; without one, it binds collectionItems[2].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BannerViewHolder -> holder.binding.bannerImage.setUrlWithOwner(glideManager, data.bannerUrl)
            is ItemViewHolder -> holder.bind(data.collectionItems[position - if (hasBanner) 1 else 0])
        }
    }

    private class BannerViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_collection_sub_items_banner)) {
        val binding = ItemCollectionSubItemsBannerBinding.bind(itemView)
    }

    private inner class ItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_collection_sub_item)) {
        private val binding = ItemCollectionSubItemBinding.bind(itemView)

        fun bind(item: CollectionItem) = with(binding) {
            itemImage.setUrlWithOwner(glideManager, item.imageUrl)
            // The title text is set to null only when the item has a navigation item whose
            // showTitle is false. A missing navigation item or a null showTitle keeps the title.
            itemTitle.text = item.title.takeIf { item.navigationItem?.showTitle != false }
            itemTitle.setTextColor(themeV2Colors.primaryTextColor(root.context))
            // Set again on every bind so a recycled row reports the item it now shows, not the one
            // it was created for.
            root.setSafeOnClickListener { listener.onCollectionItemClick(item) }
        }
    }

    private companion object {
        const val TYPE_BANNER = 0
        const val TYPE_ITEM = 1
    }
}
