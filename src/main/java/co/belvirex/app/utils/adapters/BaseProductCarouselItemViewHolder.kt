/*
 * Binds a product card and hands that same view and the display flags to ProductViewHolder. The
 * view is inflated from item_product_carousel into the parent unless another view is given. The
 * binding set up here reads the card's children and sets the wishlist button and image scaling
 * once, at construction. It also supplies the named views that the base class asks for through
 * viewsList.
 */
package co.belvirex.app.utils.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import co.belvirex.app.R
import co.belvirex.app.databinding.ItemProductCarouselBinding
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setVisible
import com.bumptech.glide.RequestManager

/** A product card of a horizontal product list: image, name, prices, sold out, and the wishlist heart when shown. */
abstract class BaseProductCarouselItemViewHolder(
    itemGlideManager: RequestManager,
    parent: ViewGroup,
    shouldUseImageFill: Boolean? = null,
    shouldFilterPlusImages: Boolean = false,
    showWishlist: Boolean = false,
    collectionImageTagMetafield: String? = null,
    collectionLowestCostMetafield: Boolean = false,
    view: View = parent.inflate(R.layout.item_product_carousel),
) : ProductViewHolder(
    itemGlideManager,
    view,
    imageFill = shouldUseImageFill,
    filterPlusSizeImages = shouldFilterPlusImages,
    collectionImageTagMetafield = collectionImageTagMetafield,
    collectionLowestCostMetafield = collectionLowestCostMetafield,
) {
    /**
     * Bound to the same view given to ProductViewHolder, so both work on one set of children.
     */
    private val binding = ItemProductCarouselBinding.bind(view)

    val itemName: TextView get() = binding.itemName
    val image: ImageView get() = binding.image

    init {
        binding.favoriteButton.setVisible(showWishlist)
        // Only true switches to center crop; null and false keep the layout's scale type.
        if (shouldUseImageFill == true) binding.image.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /**
     * Built anew on each read; the keys are the view names as plain strings.
     */
    override val viewsList: Map<String, View>
        get() = with(binding) {
            mapOf(
                "image" to image,
                "itemName" to itemName,
                "itemPrice" to itemPrice,
                "itemComparePrice" to itemComparePrice,
                "soldOut" to soldOut,
                "promoBannerImageOverlay" to promoBannerImageOverlay,
            )
        }
}
