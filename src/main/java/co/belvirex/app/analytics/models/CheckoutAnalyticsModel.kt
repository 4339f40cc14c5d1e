/*
 * Carries checkout totals, ids and product lists for analytics, and also exposes the payment due
 * as a Double.
 */
package co.belvirex.app.analytics.models

import java.math.BigDecimal

data class CheckoutAnalyticsModel(
    val id: String?,
    val rawId: String?,
    val currencyCode: String?,
    val paymentDue: BigDecimal?,
    val subTotalPrice: Double?,
    val productCount: Int,
    val productList: List<String>,
    val productIds: List<String>,
    val totalDiscountAmount: Double?,
    val totalGiftCardAmountApplied: Double?,
    val checkoutRawId: String?,
    val cartRawId: String?
) {
    /**
     * Set once at construction, a null payment due stays null, and the BigDecimal to Double
     * conversion can lose precision.
     */
    val paymentDueDouble: Double? = this.paymentDue?.toDouble()
}
