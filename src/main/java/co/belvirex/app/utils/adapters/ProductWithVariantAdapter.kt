/*
 * Lists products, each paired with a chosen variant id, as carousel cards. bind swaps in the whole
 * list, and each row draws its product through the base holder's variant setup. A row tap reports
 * that row's item, together with the adapter's fixed view source, to the listener.
 */
package co.belvirex.app.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.utils.listeners.ProductWithVariantIdListener
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import com.bumptech.glide.RequestManager
import com.belvirex.tracker.events.ProductViewSource

/** Products each shown with a chosen variant; a tap opens the product with that variant. */
class ProductWithVariantAdapter(
    private val glideManager: RequestManager,
    private val listener: ProductWithVariantIdListener,
    private val source: ProductViewSource,
) : RecyclerView.Adapter<ProductWithVariantAdapter.ViewHolder>() {

    private var items: List<ProductWithVariantId> = emptyList()

    fun bind(items: List<ProductWithVariantId>) {
        this.items = items
        // Redraws every row, since no diff is computed; callers pass the full list each time.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(glideManager, parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // Set again on each bind, so a recycled row reports its current item rather than the one
        // it showed before.
        holder.itemView.setSafeOnClickListener { listener.onProductClicked(item, source) }
    }

    class ViewHolder(glideManager: RequestManager, parent: ViewGroup) : BaseProductCarouselItemViewHolder(glideManager, parent) {
        fun bind(item: ProductWithVariantId) {
            setupVariantView(item.product, item.variantId)
        }
    }
}
