/*
 * Holds the data for the product-description block.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetailsmodels.models.blocks.DisplayMethod
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * Only expanded is a var, so it can change in place, and it still counts in equals and hashCode.
 */
internal data class ProductDescriptionViewItem(
    override val id: String,
    val title: String,
    val themeV2Colors: ThemeV2Colors,
    val displayMethod: DisplayMethod,
    val description: String,
    var expanded: Boolean
) : PDPBlockViewItem(id, PDPViewType.PRODUCT_DESCRIPTION.value)
