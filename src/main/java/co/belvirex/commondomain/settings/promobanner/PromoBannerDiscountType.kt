package co.belvirex.commondomain.settings.promobanner

import java.math.BigDecimal
import java.math.RoundingMode

enum class PromoBannerDiscountType {
    PERCENTAGE,
    FIXED_AMOUNT;

    /** [price] less [discount]: a percentage of it, or an amount (to zero at most). */
    fun getDiscountedPrice(discount: BigDecimal, price: BigDecimal): BigDecimal = when (this) {
        PERCENTAGE -> price.multiply(BigDecimal(100).subtract(discount)).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
        FIXED_AMOUNT -> price.subtract(discount).max(BigDecimal.ZERO)
    }
}
