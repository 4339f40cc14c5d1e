/*
 * Holds the data for the payment block, passing its id and the PAYMENT view-type value to
 * PDPBlockViewItem; all fields are immutable vals.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetails.utils.enums.ProductAvailabilityType
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

internal data class PaymentViewItem(
    override val id: String,
    val themeV2Colors: ThemeV2Colors,
    val productAvailability: ProductAvailabilityType,
    val addToBagButtonText: String,
    val enableShopPayButton: Boolean
): PDPBlockViewItem(id, PDPViewType.PAYMENT.value)
