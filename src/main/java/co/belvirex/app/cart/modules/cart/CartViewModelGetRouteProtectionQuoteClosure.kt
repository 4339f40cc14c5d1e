/*
 * Gets the route order-protection quote, reusing a result that was passed in or else fetching a
 * new one. Success turns the quote into a cart product through the view model. Failure publishes
 * the exception on routeProtectionQuoteLiveDataFailure.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.app.models.app.ObjectResult
import co.belvirex.app.models.cart.OrderProtectionQuote
import kotlinx.coroutines.CoroutineScope

class CartViewModelGetRouteProtectionQuoteClosure(
    private val quoteResult: ObjectResult<OrderProtectionQuote>?,
    private val viewModel: CartViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Fetch a quote only when none was passed in
        val result = quoteResult ?: viewModel.fetchOrderProtectionQuoteUseCase()

        when (result) {
            is ObjectResult.Success -> {
                viewModel.getRouteAsProduct(result.data)
            }
            is ObjectResult.Failure -> {
                viewModel.routeProtectionQuoteLiveDataFailure.value = result.exception
            }
        }
        // Sits after both branches, so the loading flag clears on success and on failure alike.
        viewModel.cartLoadingLiveData.postValue(false)
    }
}
