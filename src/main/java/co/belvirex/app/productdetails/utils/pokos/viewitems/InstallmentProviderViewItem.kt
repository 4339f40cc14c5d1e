/*
 * Display state for an installment-provider block, tagged with the INSTALLMENT_PROVIDER view type
 * value.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * text and vendorLogoRes may be null, but vendorName never is.
 */
data class InstallmentProviderViewItem(
    override val id: String,
    val themeV2Colors: ThemeV2Colors,
    val text: String?,
    val vendorLogoRes: Int?,
    val vendorName: String,
) : PDPBlockViewItem(id, PDPViewType.INSTALLMENT_PROVIDER.value)
