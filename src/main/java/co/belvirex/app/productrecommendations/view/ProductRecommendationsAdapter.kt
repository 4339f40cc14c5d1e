/*
 * Binds each recommended product to a shared carousel card view holder that loads images through
 * glide, and reports each tap with the tapped product; setProducts swaps in a whole new list and
 * redraws every row.
 */
package co.belvirex.app.productrecommendations.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.utils.adapters.BaseProductCarouselItemViewHolder
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront

/** The recommended products as a row of product cards; a tap hands the product to [listener]. */
class ProductRecommendationsAdapter(
    private val glide: RequestManager,
    private val listener: (Storefront.Product) -> Unit,
) : RecyclerView.Adapter<ProductRecommendationsAdapter.ViewHolder>() {

    private var products: List<Storefront.Product> = emptyList()

    fun setProducts(products: List<Storefront.Product>) {
        this.products = products
        // No diff is computed, so every visible row rebinds even when only a few products changed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(glide, parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]
        holder.setupProductView(product)
        // The listener captures the product of this bind, so a recycled row reports the product it
        // now shows.
        holder.itemView.setSafeOnClickListener { listener(product) }
    }

    class ViewHolder(glide: RequestManager, parent: ViewGroup) : BaseProductCarouselItemViewHolder(glide, parent)
}
