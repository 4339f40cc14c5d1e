/*
 * Shows one dashboard block as a paged horizontal carousel of collections with a dot indicator.
 * The constructor wires a single adapter, a snap helper and the indicator to the inner list once.
 * After that, each `onBlockChange` pushes the new block's data into that same adapter. It also
 * toggles visibility and refreshes the indicator.
 */
package co.belvirex.app.dashboard.utils.viewholders.collectionsCarousel

import android.graphics.Color
import android.view.ViewGroup

import androidx.recyclerview.widget.PagerSnapHelper

import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardCollectionsCarouselBinding
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.viewholders.DashboardBlockViewHolder
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.view.setVisible

import com.bumptech.glide.RequestManager

class DashboardCollectionsCarouselViewHolder(
    glideManager: RequestManager,
    itemsClickListener: ItemsClickListener,
    parent: ViewGroup
) : DashboardBlockViewHolder(
    parent,
    R.layout.item_dashboard_collections_carousel
) {
    private val binding = ItemDashboardCollectionsCarouselBinding.bind(itemView)
    /**
     * One adapter per holder. It is reused for every block this holder later shows.
     */
    private val adapter = DashboardCollectionsCarouselAdapter(glideManager, itemsClickListener)

    init {
        setupRecyclerView()
    }

    override fun onBlockChange(block: DashboardBlock) {
        // Other block types are ignored, so the previously shown carousel stays unchanged.
        if (block !is DashboardBlock.CollectionsCarouselBlock) return

        // This must come before the list assignment on 142, which triggers a rebind that returns
        // early if the block is still null.
        adapter.block = block
        with(binding) {
            // For example, a block with zero collections hides the indicator, the list and its
            // host. A block with three collections shows all three.
            val isVisible = block.collectionsWithImages.isNotEmpty()

            circleIndicator.setVisible(isVisible)
            recyclerView.setVisible(isVisible)
            recyclerViewHost.setVisible(isVisible)

            adapter.collectionsWithImages = block.collectionsWithImages

            circleIndicator.run {
                setSelectedDotColor(Color.WHITE)
                // The unselected dots use alpha 127 out of 255, about half-transparent white,
                // against the fully opaque white of the selected dot.
                setDotColor(
                    Color.argb(
                        127,
                        Color.red(Color.WHITE),
                        Color.green(Color.WHITE),
                        Color.blue(Color.WHITE)
                    )
                )
            }
            // This runs after the adapter data has been replaced, so the indicator is refreshed
            // against the new list.
            circleIndicator.reattach()
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.run {
            adapter = this@DashboardCollectionsCarouselViewHolder.adapter
        }

        // This makes each fling settle on a single item, which gives the page-like stepping that
        // the dot indicator follows.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        binding.circleIndicator.attachToRecyclerView(binding.recyclerView)
    }
}
