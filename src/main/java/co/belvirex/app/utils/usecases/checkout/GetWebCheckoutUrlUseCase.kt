/*
 * Builds web checkout navigation from the stored checkout, creating a checkout first when none is
 * stored. A missing web url throws UserException instead of producing an empty url. A null payment
 * type falls back to WEB_CHECKOUT.
 */
package co.belvirex.app.utils.usecases.checkout

import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.commondomain.enums.payment.PaymentType

/** The store's web checkout of the current checkout (created when there is none), paid there with [PaymentType]. */
class GetWebCheckoutUrlUseCase(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository
) {
    suspend operator fun invoke(paymentType: PaymentType?): CheckoutNavigation.WebCheckout {
        // checkout() runs only when nothing is stored. Its exceptions reach the caller unchanged.
        val checkout = checkoutRepository.checkout ?: checkoutRepository.checkout()
        // The headers map is always empty and newly made.
        return CheckoutNavigation.WebCheckout(
            url = checkout.webUrl ?: throw UserException(),
            headers = hashMapOf(),
            paymentType = paymentType ?: PaymentType.WEB_CHECKOUT
        )
    }
}
