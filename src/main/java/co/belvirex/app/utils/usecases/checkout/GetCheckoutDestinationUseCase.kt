package co.belvirex.app.utils.usecases.checkout

import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.commondomain.enums.payment.PaymentType

/** Where a checkout with [PaymentType] goes: the store's web checkout of the checkout made (created when there is none), or the app's own checkout screen. */
class GetCheckoutDestinationUseCase(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository
) {
    suspend operator fun invoke(currentPaymentType: PaymentType): CheckoutNavigation = when (currentPaymentType) {
        PaymentType.WEB_CHECKOUT, PaymentType.RECHARGE -> CheckoutNavigation.WebCheckout(
            url = (checkoutRepository.checkout ?: checkoutRepository.checkout()).webUrl.orEmpty(),
            headers = hashMapOf(),
            paymentType = currentPaymentType
        )
        else -> CheckoutNavigation.NativeCheckout(currentPaymentType)
    }
}
