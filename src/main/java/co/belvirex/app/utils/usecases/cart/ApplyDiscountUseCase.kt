package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface

/** Applies a discount code to the checkout; a code the checkout refuses throws a UserException. */
class ApplyDiscountUseCase(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository
) {
    suspend operator fun invoke(code: String) {
        checkoutRepository.applyDiscount(listOf(code))
    }
}
