/*
 * Variant details carried into analytics events.
 */
package co.belvirex.app.analytics.models

import java.math.BigDecimal

data class VariantAnalyticsModel(
    val rawId: String?,
    val name: String?,
    val price: BigDecimal?,
    val selectedOptionsString: String?
) {
    /**
     * Null when price is null; converting may lose decimal precision.
     */
    val priceDouble: Double?
        get() = price?.toDouble()
}
