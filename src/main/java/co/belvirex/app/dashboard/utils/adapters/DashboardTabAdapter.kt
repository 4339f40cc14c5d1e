/*
 * Drives the RecyclerView of one dashboard page. setItems swaps in the block list, and each
 * block's type ordinal becomes its view type. onCreateViewHolder maps that ordinal back to a view
 * holder built with the listeners, Glide manager or lifecycle it needs. Binding either hands the
 * whole block to the holder or, for holders that handle payloads, only the block payloads. Attach
 * and detach callbacks are forwarded to the impression monitor and to attach listeners; video
 * holders are also paused on detach and resumed from the saved state when reattached.
 */
package co.belvirex.app.dashboard.utils.adapters

import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.dashboard.utils.listeners.DashboardStateListener
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlocksPayload
import co.belvirex.app.dashboard.utils.viewholders.DashboardBannerViewHolder
import co.belvirex.app.dashboard.utils.viewholders.DashboardBlockViewHolder
import co.belvirex.app.dashboard.utils.viewholders.DashboardCustomBlockViewHolder
import co.belvirex.app.dashboard.utils.viewholders.DashboardUGCViewHolder
import co.belvirex.app.dashboard.utils.viewholders.DashboardCountdownViewHolder
import co.belvirex.app.dashboard.utils.viewholders.DashboardNotImplementedViewHolder
import co.belvirex.app.dashboard.utils.viewholders.DashboardPayloadHandler
import co.belvirex.app.dashboard.utils.viewholders.DashboardProductRecommendationsViewHolder
import co.belvirex.app.dashboard.utils.viewholders.DashboardSearchBarViewHolder
import co.belvirex.app.dashboard.utils.viewholders.DashboardVideoViewHolder
import co.belvirex.app.dashboard.utils.viewholders.DashboardWebviewViewHolder
import co.belvirex.app.dashboard.utils.viewholders.collectionsCarousel.DashboardCollectionsCarouselViewHolder
import co.belvirex.app.dashboard.utils.viewholders.featuredProductsGrid.DashboardFeaturedProductsGridViewHolder
import co.belvirex.app.dashboard.utils.viewholders.multiCollectionsCircles.DashboardMultiCollectionsCirclesViewHolder
import co.belvirex.app.dashboard.utils.viewholders.recentlyviewed.DashboardRecentlyViewedViewHolder
import co.belvirex.app.dashboard.utils.viewholders.singleCollectionCard.DashboardSingleCollectionCardViewHolder
import co.belvirex.app.dashboard.utils.viewholders.singleCollectionCarousel.DashboardSingleCollectionCarouselViewHolder
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.app.utils.listeners.ProductWithVariantIdListener
import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commondomain.settings.enums.DashboardBlockType
import co.belvirex.commonui.helpers.ViewHolderImpressionMonitor
import co.belvirex.commonui.interfaces.ViewHolderImpression
import co.belvirex.commonui.listeners.AttachedToWindowListener
import co.belvirex.commonui.listeners.SearchBarListener
import com.bumptech.glide.RequestManager

/** The blocks of a dashboard page, one view holder per block type. */
class DashboardTabAdapter(
    private val glideManager: RequestManager,
    private val itemsClickListener: ItemsClickListener,
    private val searchBarListener: SearchBarListener,
    private val ugcListener: UGCListener,
    private val productWithVariantIdListener: ProductWithVariantIdListener,
    private val dashboardStateListener: DashboardStateListener,
    private val viewHolderImpressionMonitor: ViewHolderImpressionMonitor,
    private val webChromeClientListener: WebChromeClientListener,
    private val lifecycle: Lifecycle,
) : RecyclerView.Adapter<DashboardBlockViewHolder>() {

    /**
     * Replaced wholesale by setItems; an empty list means no rows.
     */
    private var items: List<DashboardBlock> = emptyList()

    /** Where each video was paused (position and frame), by block, to resume it there. */
    private val pausedVideos = mutableMapOf<DashboardBlock, Pair<Int, Bitmap?>>()

    /**
     * Only swaps the list; no notify call is made here, so the caller must notify the adapter of
     * the change.
     */
    fun setItems(items: List<DashboardBlock>) {
        this.items = items
    }

    override fun getItemCount() = items.size

    /**
     * The enum ordinal is the view type, which lets onCreateViewHolder index
     * DashboardBlockType.values() with it to get the same constant back.
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardBlockViewHolder =
        when (DashboardBlockType.values()[viewType]) {
            DashboardBlockType.BANNER -> DashboardBannerViewHolder(glideManager, itemsClickListener, parent)
            DashboardBlockType.VIDEO -> DashboardVideoViewHolder(itemsClickListener, parent)
            DashboardBlockType.COLLECTIONS_CAROUSEL -> DashboardCollectionsCarouselViewHolder(glideManager, itemsClickListener, parent)
            DashboardBlockType.SINGLE_COLLECTION_CARD -> DashboardSingleCollectionCardViewHolder(glideManager, itemsClickListener, parent)
            DashboardBlockType.MULTI_COLLECTIONS_CIRCLES -> DashboardMultiCollectionsCirclesViewHolder(glideManager, itemsClickListener, parent)
            DashboardBlockType.SINGLE_COLLECTION_CAROUSEL -> DashboardSingleCollectionCarouselViewHolder(glideManager, itemsClickListener, parent)
            DashboardBlockType.FEATURED_PRODUCTS_GRID -> DashboardFeaturedProductsGridViewHolder(glideManager, itemsClickListener, parent)
            DashboardBlockType.SEARCH_BAR -> DashboardSearchBarViewHolder(parent, searchBarListener)
            DashboardBlockType.RECENTLY_VIEWED -> DashboardRecentlyViewedViewHolder(glideManager, productWithVariantIdListener, parent)
            DashboardBlockType.WEBVIEW -> DashboardWebviewViewHolder(parent)
            DashboardBlockType.PRODUCT_RECOMMENDATIONS -> DashboardProductRecommendationsViewHolder(parent, dashboardStateListener)
            DashboardBlockType.CUSTOM -> DashboardCustomBlockViewHolder(parent, dashboardStateListener, webChromeClientListener)
            DashboardBlockType.SHOPPABLE_INSTAGRAM -> DashboardUGCViewHolder(parent, glideManager, ugcListener)
            DashboardBlockType.COUNTDOWN_TIMER -> DashboardCountdownViewHolder(parent, lifecycle)
            DashboardBlockType.UNKNOWN -> DashboardNotImplementedViewHolder(parent)
        }

    override fun onBindViewHolder(holder: DashboardBlockViewHolder, position: Int) {
        // Full bind: the holder receives the whole block, and the payload overload below falls
        // back to this.
        holder.block = items[position]
    }

    override fun onBindViewHolder(holder: DashboardBlockViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads of any other type are dropped.
        val blockPayloads = payloads.filterIsInstance<DashboardBlocksPayload>()
        // A partial bind happens only when the holder handles payloads and at least one block
        // payload arrived. Example: an empty payload list, or a block payload sent to a holder
        // without DashboardPayloadHandler, takes the full bind below.
        if (holder is DashboardPayloadHandler && blockPayloads.isNotEmpty()) {
            blockPayloads.forEach(holder::handlePayload)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onViewAttachedToWindow(holder: DashboardBlockViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? ViewHolderImpression)?.let(viewHolderImpressionMonitor::onViewAttachedToWindow)
        (holder as? AttachedToWindowListener)?.attach()
        // A video holder resumes only if its block has a saved pause entry. remove both reads and
        // clears the entry, so each saved state is used once. Blocks are map keys, so
        // DashboardBlock equality decides which entry matches.
        if (holder is DashboardVideoViewHolder) holder.block?.let(pausedVideos::remove)?.let(holder::resume)
    }

    override fun onViewDetachedFromWindow(holder: DashboardBlockViewHolder) {
        (holder as? ViewHolderImpression)?.let(viewHolderImpressionMonitor::onViewDetachedFromWindow)
        (holder as? AttachedToWindowListener)?.detach()
        // Records the pause state for this block before the base detach runs; a later detach of
        // the same block overwrites it.
        if (holder is DashboardVideoViewHolder) holder.block?.let { pausedVideos[it] = holder.pause() }
        super.onViewDetachedFromWindow(holder)
    }
}
