package co.belvirex.commondomain.enums.payment

enum class PaymentType {
    AFFIRM,
    AFTER_PAY,
    AMAZON_PAY,
    KLARNA,
    NATIVE_CREDIT_CARD,
    PAY_PAL,
    QUAD_PAY,
    RECHARGE,
    SEZZLE,
    SHOP_PAY,
    WEB_CHECKOUT;

    /** Paid in the app itself (not on a web checkout). */
    fun isNativeCheckout() = this == NATIVE_CREDIT_CARD
}
