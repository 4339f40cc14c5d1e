/*
 * Shows cart items on the review screen using a single row type. Each row is a
 * ReviewProductViewHolder that shares the adapter's Glide RequestManager for loading images.
 */
package co.belvirex.app.checkout.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.checkout.utils.viewholders.ReviewProductViewHolder
import co.belvirex.app.models.cart.CartItem
import com.bumptech.glide.RequestManager

class ReviewProductsAdapter (private val glideManager: RequestManager): RecyclerView.Adapter<ReviewProductViewHolder>() {

    /**
     * Assigning a new list redraws every row through notifyDataSetChanged.
     */
    var products: List<CartItem> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /* public interface */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewProductViewHolder {
        return ReviewProductViewHolder(glideManager, parent)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * Binds the CartItem at the same index; valid positions are bounded by products.size.
     */
    override fun onBindViewHolder(holder: ReviewProductViewHolder, position: Int) {
        holder.bind(products[position])
    }
}
