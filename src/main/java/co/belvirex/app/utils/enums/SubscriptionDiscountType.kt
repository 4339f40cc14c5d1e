package co.belvirex.app.utils.enums

import java.math.BigDecimal
import java.math.RoundingMode

/** The kind of price adjustment of a subscription's selling plan. */
enum class SubscriptionDiscountType {
    PERCENTAGE,
    FIXED_AMOUNT_OFF,
    FIXED_PRICE;

    /** Price after the selling plan's adjustment; [sellingPlanPrice] is the price Shopify gives for the variant's plan. */
    fun getDiscountedPrice(discountAmount: BigDecimal, currentPrice: BigDecimal, sellingPlanPrice: BigDecimal): BigDecimal = when (this) {
        PERCENTAGE -> currentPrice.multiply(BigDecimal(100).subtract(discountAmount)).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
        FIXED_AMOUNT_OFF -> currentPrice.subtract(discountAmount).max(BigDecimal.ZERO)
        FIXED_PRICE -> if (sellingPlanPrice.signum() > 0) sellingPlanPrice else discountAmount
    }
}
