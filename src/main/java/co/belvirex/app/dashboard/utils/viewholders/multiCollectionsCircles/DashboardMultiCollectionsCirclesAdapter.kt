/*
 * Shows one dashboard block's collections as a scrolling row of image circles and turns a tap on a
 * circle into a collection click. The hosting holder sets block first and then
 * collectionsWithImages, whose setter rebinds every row. Each bind reads the current block for the
 * title setting and the analytics name. The click listener captures that row's collection.
 */
package co.belvirex.app.dashboard.utils.viewholders.multiCollectionsCircles

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.bumptech.glide.RequestManager
import com.belvirex.tracker.events.CollectionViewSource

/**
 * This is the adapter for a block that displays a [DashboardBlock.MultiCollectionBlock] as circles.
 */
class DashboardMultiCollectionsCirclesAdapter(
    private val glideManager: RequestManager,
    private val itemsClickListener: ItemsClickListener
): RecyclerView.Adapter<DashboardMultiCollectionsCirclesItemViewHolder>() {

    /**
     * block has no setter of its own, so changing it alone does not trigger a rebind.
     */
    var block: DashboardBlock.MultiCollectionBlock? = null
    var collectionsWithImages: List<BelvirexCollectionWithImage> = emptyList()
        set(value) {
            field = value
            // Every assignment refreshes all rows, even when the new list equals the old one.
            notifyDataSetChanged()
        }

    /**
     * Created on first access, which happens only inside a click handler.
     */
    private val analyticsHelper: AnalyticsInterface by lazy { AnalyticsHelper.newInstance() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardMultiCollectionsCirclesItemViewHolder {
        return DashboardMultiCollectionsCirclesItemViewHolder(glideManager, parent)
    }

    override fun getItemCount(): Int {
        return collectionsWithImages.count()
    }

    override fun onBindViewHolder(holder: DashboardMultiCollectionsCirclesItemViewHolder, position: Int) {
        collectionsWithImages[position].let { collectionWithImages ->
            val collection = collectionWithImages.collection

            // Null block or null hideTitles becomes a plain Boolean through orFalse.
            holder.setupView(collectionWithImages, block?.hideTitles.orFalse())

            // Re-registered on each bind because holders are recycled, so a tap always uses the
            // collection from the latest bind.
            holder.itemView.setSafeOnClickListener {
                // Without a block, the analytics event is skipped but the click is still forwarded
                // below.
                block?.let { block ->
                    analyticsHelper.logMultipleCollectionsCirclesCollectionClicked(block.name, collection)
                }

                itemsClickListener.onCollectionClicked(collection, CollectionViewSource.dashboard_single_collection_circle)
            }
        }
    }
}
