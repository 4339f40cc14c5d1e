/*
 * Shows the recently viewed products in a list filled by a shared product adapter, and turns a tap
 * into a page open through the PDP listener. Products arrive two ways. onItemChanged runs on a
 * full bind and also applies the divider and title colours. handlePayload takes a
 * RecentlyViewedLoaded payload and only swaps the list. Both paths go through showProducts, so the
 * visibility rule lives in one place.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import co.belvirex.app.dashboard.databinding.ItemDashboardRecentlyViewedBinding
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.RecentlyViewedViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.app.utils.adapters.ProductWithVariantAdapter
import co.belvirex.app.utils.listeners.ProductWithVariantIdListener
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.datamodel.helpers.RawIdHelper
import com.belvirex.tracker.events.ProductViewSource
import com.bumptech.glide.Glide

/** The products the shopper viewed last (as the home tab's block shows them); a tap opens one's page. */
class RecentlyViewedViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener,
) : PDPBlockViewHolder(parent, R.layout.item_dashboard_recently_viewed), PDPPayloadHandler {

    private val binding = ItemDashboardRecentlyViewedBinding.bind(itemView)
    /**
     * A click becomes openProductFromId with the product's raw id, its variant id and the source
     * the adapter passes back, so the variant the shopper viewed travels with the product id.
     */
    private val adapter = ProductWithVariantAdapter(Glide.with(parent.context), object : ProductWithVariantIdListener {
        override fun onProductClicked(productWithVariantId: ProductWithVariantId, source: ProductViewSource) =
            listener.openProductFromId(RawIdHelper.rawId(productWithVariantId.product), productWithVariantId.variantId, source, true)
    }, ProductViewSource.pdp_recently_viewed_block)

    init {
        binding.recyclerView.adapter = adapter
    }

    override fun onItemChanged(block: PDPBlockViewItem) {
        // A block of any other type is ignored and leaves the views as they were.
        val item = block as? RecentlyViewedViewItem ?: return
        binding.dividerView.setBackgroundColor(item.themeV2Colors.dividingLinesColor(context))
        binding.titleTextView.setTextColor(item.themeV2Colors.primaryTextColor(context))
        showProducts(item.products)
    }

    override fun handlePayload(payload: PDPPayload) {
        // Other payloads are ignored, and this one keeps the colours set by the last full bind.
        if (payload is PDPPayload.RecentlyViewedLoaded) showProducts(payload.recentlyViewed)
    }

    private fun showProducts(products: List<ProductWithVariantId>) {
        // An empty list hides the whole block rather than showing a bare title, so a shopper with
        // no history sees nothing here.
        itemView.setVisible(products.isNotEmpty())
        adapter.bind(products)
    }
}
