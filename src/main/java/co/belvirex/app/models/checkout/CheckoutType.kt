/*
 * Lists checkout methods, each with a raw string name, and maps a PaymentType onto the matching
 * CheckoutType, falling back to UNKNOWN for anything unmatched.
 */
package co.belvirex.app.models.checkout

import co.belvirex.commondomain.enums.payment.PaymentType

enum class CheckoutType(val rawValue: String) {
    AMAZON_PAY("amazonPay"),
    CREDIT_CARD("creditCard"),
    PAY_PAL("payPal"),
    QUAD_PAY("quadPay"),
    RECHARGE("recharge"),
    /**
     * The raw value here differs from the constant name: webCheckout rather than web.
     */
    WEB("webCheckout"),
    AFTER_PAY("afterPay"),
    AFFIRM("affirm"),
    SEZZLE("sezzle"),
    KLARNA("klarna"),
    SHOP_PAY("shopPay"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Most names match one to one, but NATIVE_CREDIT_CARD becomes CREDIT_CARD and WEB_CHECKOUT
         * becomes WEB; any other PaymentType returns UNKNOWN.
         */
        fun getFromPaymentType(paymentType: PaymentType): CheckoutType {
            return when (paymentType) {
                PaymentType.NATIVE_CREDIT_CARD -> CREDIT_CARD
                PaymentType.WEB_CHECKOUT -> WEB
                PaymentType.AMAZON_PAY -> AMAZON_PAY
                PaymentType.PAY_PAL -> PAY_PAL
                PaymentType.QUAD_PAY -> QUAD_PAY
                PaymentType.RECHARGE -> RECHARGE
                PaymentType.AFTER_PAY -> AFTER_PAY
                PaymentType.AFFIRM -> AFFIRM
                PaymentType.SEZZLE -> SEZZLE
                PaymentType.KLARNA -> KLARNA
                PaymentType.SHOP_PAY -> SHOP_PAY
                else -> UNKNOWN
            }
        }
    }
}
