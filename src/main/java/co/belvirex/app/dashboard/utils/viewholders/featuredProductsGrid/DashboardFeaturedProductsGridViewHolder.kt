/*
 * Binds a featured-products-grid dashboard block into a title, a "view all" link and a nested
 * product list, with the list's rows handled by FeaturedProductsGridAdapter. One adapter is made
 * per holder and attached to the list in init. Each onBlockChange hands the adapter the block
 * first and the product list second. The adapter needs that order to build rows for the current
 * block.
 */
package co.belvirex.app.dashboard.utils.viewholders.featuredProductsGrid

import android.view.ViewGroup
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardFeaturedProductsGridBinding
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.viewholders.DashboardBlockViewHolder
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import com.bumptech.glide.RequestManager
import com.belvirex.tracker.events.CollectionViewSource

class DashboardFeaturedProductsGridViewHolder(
    glideManager: RequestManager,
    private val itemsClickListener: ItemsClickListener,
    parent: ViewGroup
) : DashboardBlockViewHolder(parent, R.layout.item_dashboard_featured_products_grid) {

    private val binding = ItemDashboardFeaturedProductsGridBinding.bind(itemView)
    private val adapter: FeaturedProductsGridAdapter = FeaturedProductsGridAdapter(glideManager, itemsClickListener)

    init {
        setupRecyclerView()
    }

    override fun onBlockChange(block: DashboardBlock) {
        // Any other block type is ignored, and the views keep whatever they showed before.
        if (block !is DashboardBlock.FeaturedProductsGridBlock) return

        adapter.block = block

        val colors = block.themesV2Colors
        val context = binding.root.context

        // With no products, the spacers, title, link and list are all hidden so the block
        // collapses, though the text colours are still applied.
        val hasProducts = block.products.isNotEmpty()
        with(binding) {
            topSpace.setVisible(hasProducts)
            middleSpace.setVisible(hasProducts)
            bottomSpace.setVisible(hasProducts)
            viewAll.setVisible(hasProducts)
            viewAll.setTextColor(colors.secondaryTextColor(context))
            collectionTitle.setVisible(hasProducts)
            collectionTitle.setTextColor(colors.primaryTextColor(context))
            recyclerView.setVisible(hasProducts)
        }

        // This must follow the adapter.block assignment: the products setter rebinds every row,
        // and rows created then read the block name and collection metafields.
        adapter.products = block.products

        // A null collection leaves the title empty.
        binding.collectionTitle.text = block.collection?.displayTitle.orEmpty()

        // The listener is set again on each bind so it captures the current block, and a tap does
        // nothing when the block has no collection.
        binding.viewAll.setSafeOnClickListener {
            block.collection?.let {
                itemsClickListener.onCollectionClicked(
                    collection = it,
                    viewSource = CollectionViewSource.dashboard_featured_products
                )
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
    }
}
