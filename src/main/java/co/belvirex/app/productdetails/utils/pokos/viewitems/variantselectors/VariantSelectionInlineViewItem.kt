/*
 * Holds the inline form of the variant-selector block: per-option inline items plus theme colours,
 * tagged with the VARIANT_INLINE type value.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionInlineViewItem
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * isSisterProducts defaults to false, so callers may leave it out.
 */
data class VariantSelectionInlineViewItem(
    override val id: String,
    val themeV2Colors: ThemeV2Colors,
    val productOptions: List<ProductOptionInlineViewItem>,
    val isSisterProducts: Boolean = false
) : PDPBlockViewItem(id, PDPViewType.VARIANT_INLINE.value)
