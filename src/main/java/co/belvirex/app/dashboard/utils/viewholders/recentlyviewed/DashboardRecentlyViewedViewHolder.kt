/*
 * Shows a recently viewed dashboard block as a divider, a title and a product list fed by one
 * ProductWithVariantAdapter. The adapter is built once per holder and attached in init. Each
 * onBlockChange call only switches visibility, applies theme colours and hands the block's
 * products to that same adapter.
 */
package co.belvirex.app.dashboard.utils.viewholders.recentlyviewed

import android.view.ViewGroup
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardRecentlyViewedBinding
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.viewholders.DashboardBlockViewHolder
import co.belvirex.app.utils.adapters.ProductWithVariantAdapter
import co.belvirex.app.utils.listeners.ProductWithVariantIdListener
import co.belvirex.commonandroid.extensions.view.setVisible
import com.bumptech.glide.RequestManager
import com.belvirex.tracker.events.ProductViewSource

class DashboardRecentlyViewedViewHolder(
    glideManager: RequestManager,
    itemsClickListener: ProductWithVariantIdListener,
    parent: ViewGroup
) : DashboardBlockViewHolder(
    parent,
    R.layout.item_dashboard_recently_viewed,
) {
    private val binding = ItemDashboardRecentlyViewedBinding.bind(itemView)

    /**
     * Created once and reused for every block this holder binds, so product taps from this list
     * always carry the dashboard_recently_viewed_block source.
     */
    private val adapter = ProductWithVariantAdapter(
        glideManager,
        itemsClickListener,
        ProductViewSource.dashboard_recently_viewed_block
    )

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below binding and adapter or it would read them before they are set.
     */
    init {
        setupRecyclerView()
    }

    override fun onBlockChange(block: DashboardBlock) {
        // Any other block type leaves the views exactly as the previous bind left them.
        if (block !is DashboardBlock.RecentlyViewedBlock) return
        with(binding) {
            val context = root.context
            val shownProducts = block.products

            val themesV2Colors = block.themesV2Colors
            // An empty list hides the divider, title and list together, but colours are still
            // applied and the empty list is still passed to the adapter.
            val hasProducts = shownProducts.isNotEmpty()

            dividerView.setVisible(hasProducts)
            titleTextView.setVisible(hasProducts)
            recyclerView.setVisible(hasProducts)

            dividerView.setBackgroundColor(themesV2Colors.dividingLinesColor(context))
            titleTextView.setTextColor(themesV2Colors.primaryTextColor(context))

            adapter.bind(shownProducts)
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
    }
}
