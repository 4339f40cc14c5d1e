/*
 * Shows a dashboard block of recommended products as a title above a RecyclerView. Each holder
 * creates one ProductRecommendationsAdapter and attaches it in init. onBlockChange passes a
 * recommendations block's title and products into the views. Tapping a product calls openProduct
 * on the DashboardStateListener with the related-products source.
 */
package co.belvirex.app.dashboard.utils.viewholders

import android.view.ViewGroup
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardProductRecommendationsBinding
import co.belvirex.app.dashboard.utils.listeners.DashboardStateListener
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.productrecommendations.view.ProductRecommendationsAdapter
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import com.bumptech.glide.Glide
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.ProductViewSource

internal class DashboardProductRecommendationsViewHolder(
    parent: ViewGroup,
    private val listener: DashboardStateListener,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
) :
    DashboardBlockViewHolder(
        parent = parent,
        layoutRes = R.layout.item_dashboard_product_recommendations,
    ) {

    private val binding = ItemDashboardProductRecommendationsBinding.bind(itemView)
    private val adapter = ProductRecommendationsAdapter(
        glide = Glide.with(parent.context),
        listener = ::onProductClicked,
    )

    init {
        binding.relatedProductsRecyclerView.adapter = adapter
    }

    private fun onProductClicked(product: Storefront.Product) {
        // A tap carries only the product, so variantRawId is null.
        listener.openProduct(
            productRawId = rawIdHelper.rawId(product),
            variantRawId = null,
            type = ProductViewSource.dashboard_related_products_block
        )
    }

    private fun setProducts(products: List<Storefront.Product>) {
        // An empty list hides the title and the list, and the adapter keeps its earlier products.
        if (products.isEmpty()) {
            binding.title.gone()
            binding.relatedProductsRecyclerView.gone()
        } else {
            binding.title.visible()
            binding.relatedProductsRecyclerView.visible()
            adapter.setProducts(products)
        }
    }

    override fun onBlockChange(block: DashboardBlock) = block.ifIs<DashboardBlock.ProductRecommendationsBlock> {
        // A null list leaves visibility and adapter contents as the earlier block set them, but
        // the title text is still replaced.
        products?.let { products ->
            setProducts(products)
        }

        binding.title.text = title
    }
}
