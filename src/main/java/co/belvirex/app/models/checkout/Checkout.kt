package co.belvirex.app.models.checkout

import co.belvirex.commondomain.commerce.BelvirexAddress

data class Checkout(
    val id: String,
    val webUrl: String? = null,
    val quoteId: String? = null,
    val notice: String? = null,
    val pending: Boolean = false,
    val currency: String? = null,
    val lineItems: List<LineItem> = emptyList(),
    val price: Money? = null,
    val subtotalPrice: Money? = null,
    val totalPrice: Money? = null,
    val totalTax: Money? = null,
    val totalDutyAmount: Money? = null,
    val appliedDiscounts: List<Discount> = emptyList(),
    val merchantData: List<Pair<String, String?>>? = null,
    val shippingAddress: BelvirexAddress? = null,
    val email: String? = null
)
