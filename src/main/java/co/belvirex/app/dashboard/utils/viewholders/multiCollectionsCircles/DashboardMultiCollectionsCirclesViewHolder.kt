/*
 * Hosts the circles row inside the dashboard list and passes each MultiCollectionBlock on to one
 * nested adapter. That adapter is created once per holder and reused for every block bound later.
 * Block types other than MultiCollectionBlock leave the previous content in place.
 */
package co.belvirex.app.dashboard.utils.viewholders.multiCollectionsCircles

import android.view.ViewGroup
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardMultiCollectionsCirclesBinding
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.viewholders.DashboardBlockViewHolder
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import com.bumptech.glide.RequestManager

class DashboardMultiCollectionsCirclesViewHolder(
        glideManager: RequestManager,
        itemsClickListener: ItemsClickListener,
        parent: ViewGroup
): DashboardBlockViewHolder(parent, R.layout.item_dashboard_multi_collections_circles) {

    private val binding = ItemDashboardMultiCollectionsCirclesBinding.bind(itemView)

    private val adapter = DashboardMultiCollectionsCirclesAdapter(
            glideManager,
            itemsClickListener)

    init {
        // Attached once in init, so later block changes only update adapter data.
        binding.recyclerView.adapter = adapter
    }

    override fun onBlockChange(block: DashboardBlock) {
        if (block is DashboardBlock.MultiCollectionBlock) {
            // Set before the list, because the list's setter starts the rebind that reads this
            // block.
            adapter.block = block
            // An empty list hides the row, and the adapter still receives the empty list.
            binding.recyclerView.setVisible(block.collectionsWithImages.isNotEmpty())
            adapter.collectionsWithImages = block.collectionsWithImages
        }
    }

}
