/*
 * Display state for a link block, tagged with the LINK view type value through PDPBlockViewItem.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetailsmodels.models.blocks.DisplayMethod
import co.belvirex.app.productdetailsmodels.models.blocks.LinkSourceType
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * expanded defaults to false and, as a var, can change after creation, which alters equals and
 * hashCode.
 */
data class LinkViewItem(
    override val id: String,
    val themeV2Colors: ThemeV2Colors,
    val title: String?,
    val displayMethod: DisplayMethod,
    val sourceType: LinkSourceType,
    val source: String?,
    val ratioMultiplier: Float,
    var expanded: Boolean = false
): PDPBlockViewItem(id, PDPViewType.LINK.value)
