/*
 * Holds the data for the UGC block: theme colors, a title, the UGCItem list and the product's raw
 * id, tagged with the UGC type value.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.commondomain.models.ugc.UGCItem
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

data class UGCViewItem(
    override val id: String,
    val themeV2Colors: ThemeV2Colors,
    val title: String,
    val ugcItems: List<UGCItem>,
    val productRawId: String
) : PDPBlockViewItem(id, PDPViewType.UGC.value)
