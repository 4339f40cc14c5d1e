/*
 * Wraps a downstream FlowCollector of discount-application results. Every Result is passed on, but
 * failures are first written into a shared Ref. For a UserException, the requested codes are also
 * compared with the codes the updated checkout reports as applicable. The Ref holders and
 * loggedFailures come from the caller, so state written here lasts across emissions and remains
 * with the caller after collection.
 */
package co.belvirex.app.utils.repositories.checkout

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.utilities.extensions.kotlin.orFalse
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

// Passes results through unchanged, logging the first requested discount code that failed to apply
internal class ApplyDiscountCollector<T>(
    val collector: FlowCollector<Result<T>>,
    val lastFailure: Ref.ObjectRef<Throwable?>,
    val updatedCheckout: Ref.ObjectRef<Checkout?>,
    val newDiscounts: List<String>,
    val loggedFailures: MutableList<String>,
    val checkout: Checkout
) : FlowCollector<Result<T>> {
    /**
     * Successful results skip all bookkeeping.
     */
    override suspend fun emit(value: Result<T>) {
        value.exceptionOrNull()?.let {
            // This is overwritten on every failure, so afterwards it holds the most recent error.
            lastFailure.element = it
            // Only a UserException triggers logging. If updatedCheckout or its discount list is
            // null, nothing is logged.
            if (lastFailure.element is UserException) {
                (lastFailure.element as? UserException)?.let { error ->
                    updatedCheckout.element?.appliedDiscounts?.filter { it.applicable.orFalse() }
                        ?.mapNotNull { it.code?.toLowerCase(Locale.current) }?.let {
                            // Discounts that are present but not applicable are left out, so their
                            // codes count as failed.
                            val appliedDiscounts = it

                            // Both sides are lowercased with the current locale, so "SAVE10"
                            // matches an applied "save10". find returns only the first code that
                            // was not applied and not yet logged, so each emission logs at most
                            // one code.
                            newDiscounts.map { it.toLowerCase(Locale.current) }
                                .find { !appliedDiscounts.contains(it) && !loggedFailures.contains(it) }
                                ?.let {
                                    // Recording the code first stops it from being logged twice.
                                    // For requested [a, b] with neither applied, the first failure
                                    // logs a and the second logs b.
                                    loggedFailures.add(it)
                                    AnalyticsHelper.newInstance().logDiscountFailed(
                                        checkout = checkout,
                                        products = CartRepository.products,
                                        discountCode = it,
                                        cartErrorCode = error.cartErrorCode,
                                        checkoutErrorCode = error.checkoutErrorCode
                                    )
                                }
                        }
                }
            }
        }
        // The value is forwarded whether or not it failed, after any logging.
        collector.emit(value)
    }
}
