/*
 * Dashboard block holder that renders a single-collection carousel block: a title, a view-all link
 * and a nested product list. On each block change it hides every part when the block has no
 * products and applies the theme colours. If the block has a collection, it installs a fresh
 * DashboardSingleCollectionCarouselAdapter loaded with the block's products. The view-all link and
 * the adapter's trailing cell report clicks to the same ItemsClickListener with the same view
 * source.
 */
package co.belvirex.app.dashboard.utils.viewholders.singleCollectionCarousel

import android.view.ViewGroup
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardSingleCollectionCarouselBinding
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.viewholders.DashboardBlockViewHolder
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import com.bumptech.glide.RequestManager
import com.belvirex.tracker.events.CollectionViewSource

class DashboardSingleCollectionCarouselViewHolder(
    private val glideManager: RequestManager,
    private val itemsClickListener: ItemsClickListener,
    parent: ViewGroup
) : DashboardBlockViewHolder(
    parent = parent,
    layoutRes = R.layout.item_dashboard_single_collection_carousel
) {
    private val binding = ItemDashboardSingleCollectionCarouselBinding.bind(itemView)

    override fun onBlockChange(block: DashboardBlock) {
        // Other block kinds are ignored and the views are left as they were.
        if (block !is DashboardBlock.SingleCollectionCarouselBlock) return
        with(binding) {
            val context = root.context
            // An empty product list collapses the whole block, spacers and divider included.
            val hasProducts = block.products.isNotEmpty()
            topSpace.setVisible(hasProducts)
            middleSpace.setVisible(hasProducts)
            bottomSpace.setVisible(hasProducts)
            dividerView.setVisible(hasProducts)
            collectionTitle.setVisible(hasProducts)
            viewAll.setVisible(hasProducts)
            recyclerView.setVisible(hasProducts)
            dividerView.setBackgroundColor(block.themesV2Colors.dividingLinesColor(context))
            collectionTitle.setTextColor(block.themesV2Colors.primaryTextColor(context))
            viewAll.setTextColor(block.themesV2Colors.secondaryTextColor(context))
            // With no collection, the adapter, title and view-all click are left untouched,
            // keeping any values from an earlier bind of this holder.
            block.collection?.let { collection ->
                recyclerView.adapter = DashboardSingleCollectionCarouselAdapter(
                    glideManager = glideManager,
                    collection = collection,
                    itemsClickListener = itemsClickListener,
                    block = block
                ).also {
                    // Going through the setter also triggers notifyDataSetChanged on the new
                    // adapter.
                    it.products = block.products
                }
                collectionTitle.text = collection.displayTitle
                viewAll.setSafeOnClickListener {
                    itemsClickListener.onCollectionClicked(collection, CollectionViewSource.dashboard_single_collection_carousel)
                }
            }
        }
    }
}
