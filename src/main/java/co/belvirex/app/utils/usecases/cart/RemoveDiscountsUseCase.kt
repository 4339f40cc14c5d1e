/*
 * Reads the applied discounts once, keeps only code discounts whose code is not null, and removes
 * them one code at a time. Other Discount kinds are left on the checkout.
 */
package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface

/** Removes every discount code applied to the checkout. */
class RemoveDiscountsUseCase(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository
) {
    suspend operator fun invoke() {
        // Removals run in list order, and each suspends until it finishes. An exception stops the
        // codes that follow.
        checkoutRepository.getAppliedDiscounts().filterIsInstance<Discount.CodeDiscount>().mapNotNull { it.code }
            .forEach { checkoutRepository.removeDiscount(it) }
    }
}
