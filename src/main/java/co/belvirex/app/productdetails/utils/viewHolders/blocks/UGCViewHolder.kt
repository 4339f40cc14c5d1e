/*
 * Shows the shoppers' posts in a horizontal list whose adapter comes from the application's UGC
 * feature, plus a View all link. Each full bind stores the product's raw id in productRawId. That
 * id is read only when View all is tapped, on the link or inside the adapter, so both open the UGC
 * screen for the product currently bound. Posts arrive with the full bind or later through a
 * UGCLoaded payload, and both go through showItems.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.dashboard.databinding.ItemDashboardUgcBinding
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.UGCViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.models.ugc.UGCItem
import co.belvirex.datamodel.models.ugc.UGCProduct
import com.belvirex.tracker.events.ProductViewSource
import com.bumptech.glide.Glide

/** The shoppers' posts showing the product (the UGC service's, as the home tab's block shows them), and View all. */
class UGCViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener,
) : PDPBlockViewHolder(parent, R.layout.item_dashboard_ugc), PDPPayloadHandler {

    private val binding = ItemDashboardUgcBinding.bind(itemView)
    /**
     * This is null until the first bind, and a tap before then passes null to openUGC.
     */
    private var productRawId: String? = null
    private val adapter = BelvirexBaseApplication.instance.ugcFeature.getUGCAdapter(Glide.with(parent.context), object : UGCListener {
        override fun onProductClicked(product: UGCProduct) {
            // A tagged product without an id is ignored; otherwise its page opens with no variant.
            product.productId?.let { listener.openProductFromId(it, null, ProductViewSource.four_sixty_page, true) }
        }

        override fun onViewAllClicked() = listener.openUGC(productRawId)
    })

    init {
        binding.ugcRecyclerView.adapter = adapter
        binding.ugcRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.viewAll.setSafeOnClickListener { listener.openUGC(productRawId) }
    }

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? UGCViewItem ?: return
        productRawId = item.productRawId
        binding.collectionTitle.text = item.title
        binding.collectionTitle.setTextColor(item.themeV2Colors.primaryTextColor(context))
        binding.viewAll.setTextColor(item.themeV2Colors.secondaryTextColor(context))
        showItems(item.ugcItems)
    }

    override fun handlePayload(payload: PDPPayload) {
        // The payload only swaps the posts, and the title, colours and productRawId stay from the
        // last full bind.
        if (payload is PDPPayload.UGCLoaded) showItems(payload.ugcItems)
    }

    private fun showItems(items: List<UGCItem>) {
        // With no posts, the whole block is hidden, title and View all included.
        itemView.setVisible(items.isNotEmpty())
        adapter.submitList(items)
    }
}
