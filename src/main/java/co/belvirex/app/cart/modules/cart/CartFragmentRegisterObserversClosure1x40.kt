/*
 * Passes the list of payment types, empty or not, to the fragment's showPaymentOptions unchanged.
 * The list is not filtered or reordered at this step.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.commondomain.enums.payment.PaymentType

internal class CartFragmentRegisterObserversClosure1x40(private val fragment: CartFragment) : (List<PaymentType>) -> Unit {
    override fun invoke(paymentTypes: List<PaymentType>) {
        fragment.showPaymentOptions(paymentTypes)
    }
}
