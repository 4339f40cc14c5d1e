/*
 * Requests an order-protection quote for the current cart and reduces the reply to a premium
 * amount and a quote id. invoke builds an IntegrationRequest from the cart's live product list,
 * its currency and the current app id, then sends it through the order-protection repository. On
 * success it also saves the merchant's default toggle state to preferences. The cart is read at
 * call time, so each call uses whatever the products live data holds then.
 */
package co.belvirex.app.cart.domain.usecases

import co.belvirex.app.cart.data.remote.repository.OrderProtectionRepository
import co.belvirex.app.cart.data.remote.repository.OrderProtectionRepositoryInterface
import co.belvirex.app.cart.domain.models.RouteProtectionQuoteParams
import co.belvirex.app.models.app.ObjectResult
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.cart.OrderProtectionQuote
import co.belvirex.app.models.cart.responses.RouteProtectionQuoteResult
import co.belvirex.app.utils.extensions.shopify.getPrice
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepositoryInterface
import co.belvirex.commondomain.integrations.IntegrationRequest
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.asHashMap
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import java.math.BigDecimal

/**
 * Collaborators default to concrete repositories and the preferences singleton, and callers can
 * pass other implementations of the interfaces.
 */
class FetchOrderProtectionQuoteUseCase(
    private val orderProtectionRepository: OrderProtectionRepositoryInterface = OrderProtectionRepository(),
    private val appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository(),
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val multiCurrencyRepository: MultiCurrencyRepositoryInterface = MultiCurrencyRepository,
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance()
) {

    suspend operator fun invoke() : ObjectResult<OrderProtectionQuote> {

        val request: IntegrationRequest = buildOrderProtectionRequest()

        return orderProtectionRepository.fetchProtectionQuote(request).run {

            // Failure keeps the repository's exception but is rebuilt so its type parameter
            // matches OrderProtectionQuote.
            when(this) {
                is ObjectResult.Success -> {
                    // This runs on every success, and the preference is written before the quote
                    // is returned.
                    preferencesHelper.setDefaultProtectionToggleStateChecked(
                        this.data.defaultMerchantPreferenceIsChecked()
                    )
                    // If premium or its amount is null, the safe-call chain yields null, which
                    // goes to orZero instead of failing.
                    ObjectResult.Success(
                        data = OrderProtectionQuote(
                            premiumAmount = this.data.premium?.amount?.toFloat().orZero(),
                            quoteId = this.data.id
                        )
                    )
                }

                is ObjectResult.Failure -> ObjectResult.Failure(exception)
            }

        }

    }

    private fun currencyCode() : String {
        // Uses the cart's own currency and falls back to the user's selected currency only when
        // that is null.
        return cartRepository.currency() ?: multiCurrencyRepository.getCurrentSelectedCurrency()
    }

    private fun buildOrderProtectionRequest(): IntegrationRequest {

        // amount sums the subtotals of every non-protection line, whatever its count, while items
        // keeps only non-protection lines with a count of at least 1. For example, subtotals 10.00
        // and 5.50 plus a protection line give amount "15.50". When the live data has no value,
        // amount comes from orZero and items is empty.
        val params = RouteProtectionQuoteParams(
            params = RouteProtectionQuoteParams.Params(
                cart = RouteProtectionQuoteParams.Params.CartModel(
                    currency = currencyCode(),
                    amount = cartRepository.productsLiveData.value?.filter { !it.isRouteProtection }?.map { it.subtotal }
                        ?.fold(BigDecimal.ZERO) { acc, i -> acc.add(i) }.orZero()
                        .toString(),
                    items = cartRepository.productsLiveData.value?.filter { it.count >= 1 }
                        ?.filter { !it.isRouteProtection }
                        ?.map { getRouteProtectionQuoteCartItem(it) }
                        ?: listOf()
                )
            )
        )

        // The params object is turned into a map and sent as the action, together with the current
        // app id.
        return IntegrationRequest(
            appId = appSwitchRepository.getCurrentAppId(),
            action = params.asHashMap()
        )
    }

    /**
     * Uses the product's raw id and its unit price from getPrice, not the line subtotal, and
     * carries the quantity separately.
     */
    private fun getRouteProtectionQuoteCartItem(cartItem: CartItem): RouteProtectionQuoteParams.Params.CartModel.CartItem {
        return RouteProtectionQuoteParams.Params.CartModel.CartItem(
            id = RawIdHelper.rawId(cartItem.product),
            amount = cartItem.product.getPrice().toString(),
            quantity = cartItem.count
        )
    }

}
