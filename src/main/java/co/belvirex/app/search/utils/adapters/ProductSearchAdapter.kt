/*
 * Displays product search results. Assigning a new products list redraws every row, and each view
 * holder receives the shared Glide manager and click listener.
 */
package co.belvirex.app.search.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.search.utils.pokos.ProductSearchItem
import co.belvirex.app.search.utils.viewholders.ProductSearchViewHolder
import co.belvirex.app.utils.listeners.ItemsClickListener
import com.bumptech.glide.RequestManager

class ProductSearchAdapter(
    private val glideManager: RequestManager,
    private val itemsClickListener: ItemsClickListener,
) : RecyclerView.Adapter<ProductSearchViewHolder>() {

    var products: List<ProductSearchItem> = emptyList()
        set(value) {
            field = value

            // The whole list is redrawn on every assignment, so RecyclerView gets no per-item
            // change information or animations.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductSearchViewHolder {
        return ProductSearchViewHolder(glideManager, parent, itemsClickListener)
    }

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: ProductSearchViewHolder, position: Int) {
        holder.setProductSearchItem(
            item = products.getOrNull(position)
        )
    }
}
