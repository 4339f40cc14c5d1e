/*
 * Holds the theme colors and optional video for the product-video block; productVideo may be null,
 * so the item can exist without a video.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetails.utils.sealeds.ProductVideo
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

internal data class ProductVideoViewItem(
    override val id: String,
    val themeV2Colors: ThemeV2Colors,
    val productVideo: ProductVideo?
) : PDPBlockViewItem(id, PDPViewType.PRODUCT_VIDEO.value)
