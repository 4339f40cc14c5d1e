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
    // Not kept in the preferences (Gson can't write the sealed Discount): the stored checkout is fetched again by its id
    @Transient val appliedDiscounts: List<Discount> = emptyList(),
    val merchantData: List<Pair<String, String?>>? = null,
    val shippingAddress: BelvirexAddress? = null,
    val email: String? = null,
    val taxExempt: Boolean = false,
    val appliedGiftCards: List<AppliedGiftCard> = emptyList(),
    // The Storefront cart answers no shipping line: the native checkout's (a Storefront checkout) has it
    val shippingLine: ShippingRate? = null,
    val requiresShipping: Boolean? = null,
    // Whether the store has computed the checkout (its taxes and totals) and it can be completed
    val ready: Boolean? = null
) {
    /** The last part of the cart's global id, as the platform's analytics and wishlists name it. */
    val cartRawId: String get() = id.substringAfterLast('/').substringBefore('?')

    val paymentDue: Money? get() = price ?: totalPrice

    /** The discount codes that apply to the cart now. */
    val applicableDiscountCodes: List<String>
        get() = appliedDiscounts.filter { it is Discount.CodeDiscount && it.applicable == true }.mapNotNull { it.code }
}
