/*
 * Product carousel cell that reuses the base carousel item setup with the wishlist always shown.
 * It then sets the title text to the vendor-aware product name and applies the theme's product
 * title colour.
 */
package co.belvirex.app.dashboard.utils.viewholders.singleCollectionCarousel

import android.view.ViewGroup
import co.belvirex.app.utils.adapters.BaseProductCarouselItemViewHolder
import co.belvirex.app.utils.extensions.shopify.getProductNameWithVendor
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront

class DashboardSingleCollectionCarouselItemViewHolder(
    glideManager: RequestManager,
    private val parent: ViewGroup,
    private val isVendorEnabled: Boolean,
    imageFill: Boolean,
    filterPlusSizeImages: Boolean,
    collectionImageTagMetafield: String?,
    collectionLowestCostMetafield: Boolean,
    override val themeV2Colors: ThemeV2Colors
) : BaseProductCarouselItemViewHolder(
    itemGlideManager = glideManager,
    parent = parent,
    shouldUseImageFill = imageFill,
    shouldFilterPlusImages = filterPlusSizeImages,
    showWishlist = true,
    collectionImageTagMetafield = collectionImageTagMetafield,
    collectionLowestCostMetafield = collectionLowestCostMetafield
) {
    override fun setupProductView(product: Storefront.Product) {
        // The base setup runs first, so the name text and colour set below are applied after it.
        super.setupProductView(product)
        itemName.text = product.getProductNameWithVendor(isVendorEnabled = isVendorEnabled)
        itemName.setTextColor(themeV2Colors.productTitleColor(parent.context))
    }
}
