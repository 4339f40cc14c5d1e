/*
 * Carries a promo banner's display settings plus an optional discount, which is applied by
 * converting the Double amount to BigDecimal and passing it to the discount type.
 */
package co.belvirex.app.models.promobanner

import co.belvirex.commondomain.settings.promobanner.PromoBannerDiscountType
import co.belvirex.commondomain.settings.promobanner.PromoType
import java.math.BigDecimal

/**
 * Nothing here is validated, and if either discount field is null, getDiscountedPrice returns
 * null.
 */
data class PromoBannerConfig(
    var text: String? = null,
    val textColorInt: Int,
    val backgroundColorInt: Int,
    var promoType: PromoType? = null,
    var discountType: PromoBannerDiscountType? = null,
    var discountAmount: Double? = null,
    var position: PromoBannerPosition
) {
    /** [price] less the promotion's discount, or null when it gives none. */
    fun getDiscountedPrice(price: BigDecimal): BigDecimal? =
        discountAmount?.let { amount -> discountType?.getDiscountedPrice(amount.toBigDecimal(), price) }
}
