/*
 * Drives the horizontal collection carousel on the dashboard. It binds each collection with its
 * image into an item view holder and forwards clicks to the shared click listener. The enclosing
 * view holder sets `block` first, then `collectionsWithImages`, because assigning the list rebinds
 * every item and binding needs the block. On a click, the collection is logged to analytics first,
 * then passed to the listener along with the fixed dashboard carousel source.
 */
package co.belvirex.app.dashboard.utils.viewholders.collectionsCarousel

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage

import com.bumptech.glide.RequestManager
import com.belvirex.tracker.events.CollectionViewSource

class DashboardCollectionsCarouselAdapter(
    private val glideManager: RequestManager,
    private val itemsClickListener: ItemsClickListener,
) : RecyclerView.Adapter<DashboardCollectionsCarouselItemViewHolder>() {

    /**
     * Created on the first click, not when the adapter is built.
     */
    private val analyticsHelper: AnalyticsInterface by lazy { AnalyticsHelper.newInstance() }

    var collectionsWithImages: List<BelvirexCollectionWithImage> = listOf()
        set(value) {
            field = value
            // Each assignment rebinds all items with no diffing, even when the new list equals the
            // old one.
            notifyDataSetChanged()
        }

    /**
     * Supplies the overlay flag and the block name used in analytics. While this is null, items
     * are counted but never bound.
     */
    var block: DashboardBlock.CollectionsCarouselBlock? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardCollectionsCarouselItemViewHolder {
        return DashboardCollectionsCarouselItemViewHolder(
            glideManager,
            parent
        )
    }

    override fun getItemCount(): Int {
        return collectionsWithImages.size
    }

    override fun onBindViewHolder(holder: DashboardCollectionsCarouselItemViewHolder, position: Int) {
        // With no block set, the holder keeps whatever image, title and click listener it had
        // before.
        val block = block ?: return
        val item = collectionsWithImages[position]
        val collection = item.collection

        holder.setupView(item, block.overlays)
        // The click handler is replaced on every bind. It captures this bind's block and
        // collection, so a click always reports the item currently shown.
        holder.itemView.setSafeOnClickListener {
            analyticsHelper.logCollectionsCarouselCollectionClicked(block.name, collection)
            itemsClickListener.onCollectionClicked(collection, CollectionViewSource.dashboard_collections_carousel)
        }
    }
}
