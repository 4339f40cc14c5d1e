/*
 * Binds one row of the search preview. It sets the highlighted title in the theme's primary text
 * colour, loads the product image through the shared Glide manager, and reports clicks to the
 * listener together with the product, its source and the row's position.
 */
package co.belvirex.app.search.utils.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.search.databinding.ItemProductSearchBinding
import co.belvirex.app.search.utils.pokos.ProductSearchItem
import co.belvirex.app.utils.extensions.shopify.image
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import com.bumptech.glide.RequestManager

/** A row of the search preview: the product's image and its title with the searched words in bold. */
class ProductSearchViewHolder(
    private val glideManager: RequestManager,
    parent: ViewGroup,
    private val itemsClickListener: ItemsClickListener,
    private val binding: ItemProductSearchBinding = ItemProductSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false),
) : RecyclerView.ViewHolder(binding.root) {

    fun setProductSearchItem(item: ProductSearchItem?) {
        // A null item returns at once and leaves the row as it was last bound, including its old
        // click listener.
        item ?: return
        val themeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors
        binding.productTitleTextView.text = item.titleWithSearchTermHighlighted
        binding.productTitleTextView.setTextColor(themeV2Colors.primaryTextColor(itemView.context))
        glideManager.load(item.product.image).into(binding.productImageView)
        // bindingAdapterPosition is read when the click happens, not at bind time, so it reflects
        // any later moves of the row within the adapter.
        itemView.setSafeOnClickListener {
            itemsClickListener.onProductClicked(
                ProductWithIntentParams(product = item.product, source = item.source, adapterPosition = bindingAdapterPosition)
            )
        }
    }
}
