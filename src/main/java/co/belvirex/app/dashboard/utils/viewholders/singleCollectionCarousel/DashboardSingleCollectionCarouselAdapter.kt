/*
 * Shows a collection's products as carousel cells, followed by one extra cell that opens the whole
 * collection. getItemViewType marks the position equal to products.size as MORE.
 * onCreateViewHolder then builds the matching holder from the block and collection settings.
 * onBindViewHolder wires each cell's click to an analytics event first and then to the shared
 * ItemsClickListener. Assigning products redraws the whole list.
 */
package co.belvirex.app.dashboard.utils.viewholders.singleCollectionCarousel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource

class DashboardSingleCollectionCarouselAdapter(
    private val glideManager: RequestManager,
    private val collection: BelvirexCollection,
    private val itemsClickListener: ItemsClickListener,
    private val block: DashboardBlock.SingleCollectionCarouselBlock
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built on first use; only the click handlers below call it.
     */
    private val analyticsHelper: AnalyticsInterface by lazy { AnalyticsHelper.newInstance() }

    var products: List<Storefront.Product> = emptyList()
        set(value) {
            field = value
            // Both the item count and the MORE position depend on the list size, so the whole list
            // is redrawn rather than diffed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The int comes from getItemViewType below, which only returns ITEM or MORE values.
        return when (SingleCollectionCarouselViewType.fromInt(viewType)) {
            SingleCollectionCarouselViewType.ITEM -> {
                DashboardSingleCollectionCarouselItemViewHolder(
                    glideManager = glideManager,
                    parent = parent,
                    isVendorEnabled = block.isVendorEnabled,
                    imageFill = block.imageFill,
                    filterPlusSizeImages = collection.isPlusSize,
                    collectionImageTagMetafield = collection.imageTagVariantMetafield,
                    collectionLowestCostMetafield = collection.lowestCostVariantMetafield.orFalse(),
                    themeV2Colors = block.themesV2Colors
                )
            }

            SingleCollectionCarouselViewType.MORE -> {
                DashboardSingleCollectionCarouselViewCollectionViewHolder(
                    parent = parent,
                    themeV2Colors = block.themesV2Colors
                )
            }
        }
    }

    /**
     * The extra cell is added only when there are products. For example, 4 products give 5
     * positions: 0 to 3 are items and 4 is the MORE cell. An empty list shows nothing at all.
     */
    override fun getItemCount() = if (products.isEmpty()) {
        0
    } else {
        products.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DashboardSingleCollectionCarouselItemViewHolder) {
            // Indexing is in range because only positions below products.size get the ITEM type.
            val product = products[position]
            holder.setupProductView(product)
            // The lambda captures this bind's product, while the variant id is read from the
            // holder when the click happens, not when it is bound.
            holder.itemView.setSafeOnClickListener {
                analyticsHelper.logSingleCollectionCarouselProductClicked(
                    blockName = block.name,
                    productName = product.title,
                    productId = RawIdHelper.rawId(product)
                )
                // The click is logged before the listener is called with the product and its
                // carousel source.
                itemsClickListener.onProductClicked(
                    ProductWithIntentParams(
                        product = product,
                        source = ProductViewSource.dashboard_single_collection_carousel,
                        collection = collection,
                        variantRawId = holder.dynamicProductSettingsVariantId
                    )
                )
            }
        } else {
            // Any other holder is the trailing MORE cell, which opens the collection with the same
            // view source that the view-all link uses.
            holder.itemView.setSafeOnClickListener {
                analyticsHelper.logSingleCollectionCarouselCollectionClicked(
                    blockName = block.name,
                    collection = collection
                )
                itemsClickListener.onCollectionClicked(
                    collection = collection,
                    viewSource = CollectionViewSource.dashboard_single_collection_carousel
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // If it corresponds to the position of the extra view we have a new view type
        return if (position == products.size) {
            // Equal to products.size means one past the last product, the extra cell counted in
            // getItemCount.
            SingleCollectionCarouselViewType.MORE.value
        } else {
            // this info is used in onCreateViewHolder() function calls
            SingleCollectionCarouselViewType.ITEM.value
        }
    }
}
