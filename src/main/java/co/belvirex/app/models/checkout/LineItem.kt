/*
 * One checkout line as the app keeps it: ids, quantity, unit, total and compare-at prices, selling
 * plan and custom attributes, all optional with empty defaults.
 */
package co.belvirex.app.models.checkout

import java.math.BigDecimal

data class LineItem(
    val title: String? = null,
    val quantity: Int? = null,
    val price: BigDecimal? = null,
    val variantId: String? = null,
    val productId: String? = null,
    val id: String? = null,
    val productImageUrl: String? = null,
    val totalPrice: BigDecimal? = null,
    val compareAtPrice: BigDecimal? = null,
    val sellingPlanId: String? = null,
    val customAttributes: Map<String, String?> = emptyMap(),
    @Transient val discountAllocations: List<Discount> = emptyList() // not kept in the preferences, as Checkout.appliedDiscounts
)
