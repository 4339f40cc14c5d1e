/*
 * Binds a recommendations block in one pass per bind: title text and colour, then the list layout,
 * then the products. A tap calls back with a product. Its raw id is resolved by the injected
 * rawIdHelper, which is the RawIdHelper object unless a caller passes another. The page then opens
 * with no variant and this block as the source.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockRelatedProductsBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.RelatedProductsViewItem
import co.belvirex.app.productrecommendations.view.ProductRecommendationsAdapter
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import com.belvirex.tracker.events.ProductViewSource
import com.bumptech.glide.Glide

/** The products recommended for this product, as a row (or a grid); a tap opens the product's page. */
class RelatedProductsViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
) : PDPBlockViewHolder(
    parent,
    R.layout.item_block_related_products
) {
    private val binding = ItemBlockRelatedProductsBinding.bind(itemView)
    private val adapter = ProductRecommendationsAdapter(Glide.with(parent.context)) { product ->
        listener.openProductFromId(rawIdHelper.rawId(product), null, ProductViewSource.pdp_related_products_block, true)
    }

    init {
        binding.relatedProductsRecyclerView.adapter = adapter
    }

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? RelatedProductsViewItem ?: return
        binding.title.text = item.title
        binding.title.setTextColor(item.themeV2Colors.primaryTextColor(context))
        // The layout manager is rebuilt on every bind because a recycled holder may have shown the
        // other layout. A grid uses GRID_SPAN_COUNT columns, so 5 products fill 3 rows with the
        // last half full, while a row scrolls sideways.
        binding.relatedProductsRecyclerView.layoutManager =
            if (item.isGridLayout) GridLayoutManager(context, GRID_SPAN_COUNT) else LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter.setProducts(item.products)
    }

    private companion object {
        const val GRID_SPAN_COUNT = 2
    }
}
