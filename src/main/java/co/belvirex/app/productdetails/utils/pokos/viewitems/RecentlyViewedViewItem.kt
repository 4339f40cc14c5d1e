/*
 * Holds the data for the recently viewed block on the product page: theme colors and the products
 * paired with their variant ids.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * The base class receives the same id plus the RECENTLY_VIEWED type value, which tags this block.
 */
data class RecentlyViewedViewItem(
    override val id: String,
    val themeV2Colors: ThemeV2Colors,
    val products: List<ProductWithVariantId>
) : PDPBlockViewItem(id, PDPViewType.RECENTLY_VIEWED.value)
