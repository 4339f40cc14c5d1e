/*
 * Holds the data for the share block: theme colors and the share message text, tagged with the
 * SHARE type value.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

data class ShareViewItem(
    override val id: String,
    val themeV2Colors: ThemeV2Colors,
    val shareMessage: String,
) : PDPBlockViewItem(id, PDPViewType.SHARE.value)
