/*
 * Binds one cart line to a review row with its product title, variant and quantity, and loads its
 * image through the supplied Glide RequestManager.
 */
package co.belvirex.app.checkout.utils.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.R
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.extensions.shopify.getImageUrl
import co.belvirex.app.utils.extensions.shopify.getSafeTitle
import com.bumptech.glide.RequestManager

/** A line of the order just placed: image, title, variant and quantity. */
class ReviewProductViewHolder(
    private val glideManager: RequestManager,
    parent: ViewGroup
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_review_product, parent, false)) {

    fun bind(cartItem: CartItem) {
        itemView.findViewById<TextView>(R.id.reviewProductTitle).text = cartItem.product.title
        itemView.findViewById<TextView>(R.id.reviewProductVariant).text =
            listOfNotNull(cartItem.variant.getSafeTitle(), "× ${cartItem.count}").joinToString("  ")
        // The image URL is picked for this variant; Glide's into replaces the earlier request on
        // the same ImageView, so a recycled row shows the new image.
        glideManager.load(cartItem.product.getImageUrl(cartItem.variant, false)).into(itemView.findViewById<ImageView>(R.id.reviewProductImage))
    }
}
