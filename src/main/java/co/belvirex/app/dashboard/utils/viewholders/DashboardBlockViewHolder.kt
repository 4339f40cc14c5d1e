/*
 * Base holder for dashboard blocks. Assigning block drives subclass rendering through
 * onBlockChange. logViewEvent and setupClick map a block's destination to the matching analytics
 * call and, on click, to the ItemsClickListener callback. Subclasses call setupClick while
 * handling onBlockChange and call logViewEvent when reporting impressions.
 */
package co.belvirex.app.dashboard.utils.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlockDestination
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.datamodel.models.analytics.BlockAnalytics
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource
import kotlin.properties.Delegates.observable

abstract class DashboardBlockViewHolder(parent: ViewGroup, layoutRes: Int) : RecyclerView.ViewHolder(parent.inflate(layoutRes)) {

    /**
     * Renames the JVM getter so it does not clash with the explicit getBlock() below, which would
     * also compile to getBlock().
     */
    @get:JvmName("block")
    var block: DashboardBlock? by observable(null) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            // Setting an equal block skips onBlockChange, and setting null never calls it, so the
            // views bound earlier stay as they were.
            newValue?.let(this::onBlockChange)
        }
    }

    fun logViewEvent(destination: DashboardBlockDestination?, blockAnalytics: BlockAnalytics) {
        // Route and null destinations reach the empty branch, so no view event is logged for them.
        when (destination) {
            is DashboardBlockDestination.Collection -> {
                AnalyticsHelper.newInstance().logCollectionBlockViewed(
                    blockAnalytics,
                    destination.collection
                )
            }
            is DashboardBlockDestination.Webpage -> {
                AnalyticsHelper.newInstance().logWebPageBlockViewed(
                    blockAnalytics
                )
            }
            is DashboardBlockDestination.Product -> {
                AnalyticsHelper.newInstance().logProductBlockViewed(
                    blockAnalytics,
                    destination.productId
                )
            }
            is DashboardBlockDestination.Static -> {
                AnalyticsHelper.newInstance().logStaticBlockViewed(
                    blockAnalytics
                )
            }
            else -> {}
        }
    }

    fun setupClick(itemsClickListener: ItemsClickListener, collectionViewSource: CollectionViewSource, productViewSource: ProductViewSource, blockAnalytics: BlockAnalytics, destination: DashboardBlockDestination?) {
        // The destination and analytics are captured when setupClick is called; they are not read
        // from block at click time.
        itemView.setSafeOnClickListener  {
            // Static has no branch here, so clicking a Static or null destination does nothing,
            // even though its view is logged above.
            when (destination) {
                is DashboardBlockDestination.Collection -> {
                    // Each branch logs the click before it calls the listener.
                    AnalyticsHelper.newInstance().logCollectionBlockClicked(
                        blockAnalytics,
                        destination.collection
                    )
                    itemsClickListener.onCollectionClicked(destination.collection, collectionViewSource)
                }
                is DashboardBlockDestination.Webpage -> {
                    AnalyticsHelper.newInstance().logWebPageBlockClicked(
                        blockAnalytics
                    )
                    itemsClickListener.onWebPageClick(destination.url)
                }
                is DashboardBlockDestination.Product -> {
                    // The click log gets only blockAnalytics, and the product id goes to the
                    // listener alone; logProductBlockViewed receives both.
                    AnalyticsHelper.newInstance().logProductBlockClicked(
                        blockAnalytics
                    )
                    itemsClickListener.onBlockWithProductClicked(destination.productId, productViewSource)
                }
                is DashboardBlockDestination.Route -> itemsClickListener.onRouteClicked(
                    destination.destination
                )
                else -> {}
            }
        }
    }

    fun getBlock() = block

    /**
     * Called only with a non-null block that differs from the previous one.
     * DashboardBannerViewHolder ignores blocks that are not an ImageBannerBlock.
     */
    abstract fun onBlockChange(block: DashboardBlock)
}
