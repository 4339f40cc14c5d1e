/*
 * Carries the sister products and theme colours for the sister-products row, tagged with its view
 * type so the adapter builds the matching holder.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.models.SisterProduct
import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

data class SisterProductsViewItem(
    override val id: String,
    val themeV2Colors: ThemeV2Colors,
    val sisterProducts: List<SisterProduct>,
) : PDPBlockViewItem(id, PDPViewType.SISTER_PRODUCTS.value)
