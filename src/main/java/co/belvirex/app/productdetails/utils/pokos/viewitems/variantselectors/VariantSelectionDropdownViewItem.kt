/*
 * Holds a product-page block that shows variant choices as dropdowns, one item per product option,
 * and hands its id and the VARIANT_DROPDOWN type value to the block base.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionDropdownViewItem
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

data class VariantSelectionDropdownViewItem(
    override val id: String,
    val productOptions: List<ProductOptionDropdownViewItem>,
    val themeV2Colors: ThemeV2Colors
) : PDPBlockViewItem(id, PDPViewType.VARIANT_DROPDOWN.value)
