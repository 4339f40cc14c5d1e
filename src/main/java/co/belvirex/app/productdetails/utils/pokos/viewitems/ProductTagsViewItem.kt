/*
 * Holds the list of DisplayTag entries and theme colors for the product-tags block, passing its id
 * and PRODUCT_TAGS value to PDPBlockViewItem.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetails.utils.pokos.DisplayTag
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

internal data class ProductTagsViewItem(
    override val id: String,
    val tags: List<DisplayTag>,
    val themeV2Colors: ThemeV2Colors
) : PDPBlockViewItem(id, PDPViewType.PRODUCT_TAGS.value)
