/*
 * Supplies the product rows inside a featured-products grid, with block and products assigned from
 * outside. Row holders are built from the block's name and collection metafields, and each item
 * view is passed through setWidthAsHalf. A row tap logs an analytics event when a block is set. It
 * then opens the product with its collection and the holder's variant id. Binding the last row
 * also notifies the optional scroll-bottom listener.
 */
package co.belvirex.app.dashboard.utils.viewholders.featuredProductsGrid

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setWidthAsHalf
import co.belvirex.commonui.listeners.ScrollBottomListener
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.ProductViewSource

class FeaturedProductsGridAdapter(
    private val glideManager: RequestManager,
    private val itemsClickListener: ItemsClickListener,
    private val scrollBottomListener: ScrollBottomListener? = null
) : RecyclerView.Adapter<FeaturedProductsGridItemViewHolder>() {

    /**
     * The helper is created lazily, so nothing is built until the first row tap.
     */
    private val analyticsHelper: AnalyticsInterface by lazy { AnalyticsHelper.newInstance() }

    /**
     * This is read both when rows are created and when rows are tapped, so callers set it before
     * assigning products.
     */
    var block: DashboardBlock.FeaturedProductsGridBlock? = null

    var products: List<Storefront.Product> = emptyList()
        set(value) {
            field = value
            // Every assignment rebinds all rows, even when the same list is passed again.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FeaturedProductsGridItemViewHolder {
        // The name and metafields are fixed when a holder is created. A null block gives an empty
        // name, a null image tag and false for lowest cost via orFalse.
        return FeaturedProductsGridItemViewHolder(
            glideManager, parent, block?.name.orEmpty(), itemsClickListener,
            collectionImageTagMetafield = block?.collection?.imageTagVariantMetafield,
            collectionLowestCostMetafield = block?.collection?.lowestCostVariantMetafield.orFalse()
        ).apply {
            itemView.setWidthAsHalf()
        }
    }

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: FeaturedProductsGridItemViewHolder, position: Int) {
        // getOrNull leaves the holder untouched if the position is past the end of the list.
        products.getOrNull(position)?.let { product ->
            holder.setupProductView(product)
            holder.itemView.setSafeOnClickListener {
                // Analytics is logged only when a block is set, but the product click is forwarded
                // either way.
                block?.let {
                    analyticsHelper.logFeaturedProductsGridProductClicked(
                        featuredProductsGridName = it.name,
                        productTitle = product.title,
                        productId = RawIdHelper.rawId(product)
                    )
                }
                // variantRawId is read from the holder at tap time, so it reflects the holder's
                // most recent product binding.
                itemsClickListener.onProductClicked(ProductWithIntentParams(
                    product = product,
                    source = ProductViewSource.dashboard_featured_products,
                    collection = block?.collection,
                    variantRawId = holder.dynamicProductSettingsVariantId
                ))
            }
            // With 6 products, binding position 5 fires onBottomReached, and it fires again
            // whenever that last row is rebound.
            if (position == products.lastIndex) scrollBottomListener?.onBottomReached()
        }
    }
}
