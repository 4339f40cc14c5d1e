/*
 * Selects web or native checkout, each case keeping its payment type.
 */
package co.belvirex.app.utils.sealeds

import co.belvirex.commondomain.enums.payment.PaymentType

import java.util.HashMap

sealed class CheckoutNavigation(open val paymentType: PaymentType) {
    /**
     * Carries the URL and header map for the web flow.
     */
    data class WebCheckout(
        val url: String,
        val headers: HashMap<String, String>,
        override val paymentType: PaymentType
    ) : CheckoutNavigation(paymentType)

    data class NativeCheckout(override val paymentType: PaymentType) : CheckoutNavigation(paymentType)
}
