/*
 * Forwards each PaymentType to the fragment's startAccountObserver, so the fragment can be
 * registered as a (PaymentType) -> Unit observer. No filtering happens at this step.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.commondomain.enums.payment.PaymentType

internal class CartFragmentRegisterObserversClosure1x39(private val fragment: CartFragment) : (PaymentType) -> Unit {
    override fun invoke(paymentType: PaymentType) {
        fragment.startAccountObserver(paymentType)
    }
}
