/*
 * Supplies the product cards for a single collection dashboard block. The parent holder assigns
 * the product list, and each assignment redraws every row. Flags taken from the optional
 * collection go to each item holder when it is created. A tap first logs an analytics event, then
 * passes the product, the collection and the holder's chosen variant id to the click listener.
 */
package co.belvirex.app.dashboard.utils.viewholders.singleCollectionCard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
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
import com.belvirex.tracker.events.ProductViewSource

class DashboardSingleCollectionCardAdapter(
    private val glideManager: RequestManager,
    private val itemsClickListener: ItemsClickListener,
    private val blockName: String,
    private val collection: BelvirexCollection?,
) : RecyclerView.Adapter<DashboardSingleCollectionCardItemViewHolder>() {

    /**
     * The setter calls notifyDataSetChanged, so every assignment rebinds all rows with no diffing,
     * even when the list is unchanged.
     */
    var products: List<Storefront.Product> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The helper is only read inside the click handler, so it is first created on the first
     * product tap.
     */
    private val analyticsHelper: AnalyticsInterface by lazy {
        AnalyticsHelper.newInstance()
    }

    /**
     * With a null collection, plus-size filtering and the lowest-cost flag fall back through
     * orFalse, and the image tag metafield is null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardSingleCollectionCardItemViewHolder =
        DashboardSingleCollectionCardItemViewHolder(
            glideManager,
            parent,
            collection?.isPlusSize.orFalse(),
            collectionImageTagMetafield = collection?.imageTagVariantMetafield,
            collectionLowestCostMetafield = collection?.lowestCostVariantMetafield.orFalse()
        )

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: DashboardSingleCollectionCardItemViewHolder, position: Int) {
        // The product is captured when the row is bound, while dynamicProductSettingsVariantId is
        // read from the holder only when the tap happens.
        val product = products[position]
        holder.setupProductView(product)
        // The listener is replaced on every bind, so a recycled holder reports the product it
        // currently shows.
        holder.itemView.setSafeOnClickListener {
            analyticsHelper.logSingleCollectionCardProductClicked(blockName, product.title, RawIdHelper.rawId(product))
            itemsClickListener.onProductClicked(
                ProductWithIntentParams(
                    product = product,
                    source = ProductViewSource.dashboard_single_collection_grid,
                    collection = collection,
                    variantRawId = holder.dynamicProductSettingsVariantId
                )
            )
        }
    }
}
