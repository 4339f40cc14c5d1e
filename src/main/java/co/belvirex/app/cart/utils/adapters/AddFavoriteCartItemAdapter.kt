/*
 * Feeds a RecyclerView of favourite items that can be added to the cart. Each cell view is created
 * through AddFavoriteToCartViewHolder with the shared Glide manager and add-to-cart listener.
 * Assigning a new items list redraws every row. Binding the last row notifies
 * scrollBottomListener.
 */
package co.belvirex.app.cart.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.cart.utils.listeners.AddFavoriteToCartListener
import co.belvirex.app.cart.utils.pokos.AddFavoriteToCartViewItem
import co.belvirex.app.cart.utils.viewHolders.AddFavoriteToCartViewHolder
import co.belvirex.commonandroid.extensions.view.setWidthAsHalf
import co.belvirex.commonui.listeners.ScrollBottomListener
import com.bumptech.glide.RequestManager

class AddFavoriteCartItemAdapter(private val glideManager: RequestManager,
                                 private val scrollBottomListener: ScrollBottomListener,
                                 private val addFavoriteToCartListener: AddFavoriteToCartListener
) : RecyclerView.Adapter<AddFavoriteToCartViewHolder>() {

    /**
     * There is no diffing here, so each assignment rebinds every row through notifyDataSetChanged.
     * Update the list by assigning a new one.
     */
    var items: List<AddFavoriteToCartViewItem> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddFavoriteToCartViewHolder {
        return AddFavoriteToCartViewHolder(
            glideManager,
            parent,
            addFavoriteToCartListener
        ).apply {
            // The width is applied once when the holder is created, not on each bind.
            itemView.setWidthAsHalf()
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: AddFavoriteToCartViewHolder, position: Int) {
        // getOrNull hands the holder null instead of throwing when the position falls outside
        // items.
        holder.bind(items.getOrNull(position))
        // This fires on every bind of the last row, including when it scrolls back into view. An
        // empty list has lastIndex -1, so it never fires then.
        if (position == items.lastIndex) {
            scrollBottomListener.onBottomReached()
        }
    }
}
