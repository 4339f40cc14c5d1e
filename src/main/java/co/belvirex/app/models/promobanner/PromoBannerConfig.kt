package co.belvirex.app.models.promobanner

import co.belvirex.commondomain.settings.promobanner.PromoBannerDiscountType
import co.belvirex.commondomain.settings.promobanner.PromoType

data class PromoBannerConfig(
    var text: String? = null,
    val textColorInt: Int,
    val backgroundColorInt: Int,
    var promoType: PromoType? = null,
    var discountType: PromoBannerDiscountType? = null,
    var discountAmount: Double? = null,
    var position: PromoBannerPosition
)
