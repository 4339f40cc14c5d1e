/*
 * Declares the checkout state and operations that CheckoutRepository implements: creating and
 * refreshing the shopper's checkout from the cart, applying discounts and gift cards, and running
 * the native checkout's addresses, shipping rate and payment. Callers run initCheckout before the
 * other calls, because the cart repository kept there supplies the cart items. LiveData and single
 * events carry loading state, errors and results back to the screens.
 */
package co.belvirex.app.utils.repositories.checkout

import androidx.lifecycle.LiveData
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.models.checkout.ShippingMethod
import co.belvirex.app.models.checkout.ShippingRate
import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.EstimatedDelivery
import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.app.utils.pokos.ShippingFieldValidation
import java.math.BigDecimal
import co.belvirex.app.utils.dataSources.shopify.cart.CheckoutDataSourceInterface
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.utils.SingleLiveEvent

interface CheckoutRepositoryInterface {
    /**
     * Null until a checkout is created or restored from the preferences; clear sets it back to
     * null.
     */
    val checkout: Checkout?
    val checkoutDataSource: CheckoutDataSourceInterface
    val isShopifyCartDataSource: Boolean
    val checkoutLoadingLiveData: LiveData<CheckoutLoadingState>
    val checkoutUpdateErrorLiveEvent: SingleLiveEvent<UserException>
    val checkoutCreatedEvent: SingleLiveEvent<Unit>
    val paymentDueCurrencyLiveData: LiveData<String>
    val discountCodesLiveData: LiveData<List<String>>
    val hasDiscountLiveData: LiveData<Boolean>
    val billingAddressLiveData: LiveData<BelvirexAddress>
    val shippingAddressLiveData: LiveData<BelvirexAddress?>
    val currencyChangedLiveEvent: SingleLiveEvent<Unit>
    var isBillingEqualsShipping: Boolean

    /**
     * In CheckoutRepository, this stores the cart repository, restores any saved checkout without
     * its discounts, then refreshes it; a failed refresh is only logged.
     */
    suspend fun initCheckout(cartRepository: CartRepositoryInterface)
    suspend fun checkout(): Checkout
    fun cancelCheckoutCreation()
    suspend fun fetchCheckout(checkoutId: String): Checkout?
    suspend fun updateCheckoutItemsIfNeeded(products: List<CartItem>)
    /**
     * True while a creation answered with HTTP 429 waits in the store's queue, for up to ten
     * minutes.
     */
    val isCheckoutBeingThrottledLiveData: LiveData<Boolean>
    val checkoutWarningMessage: LiveData<String>
    suspend fun applyGiftCard(giftCardNumber: String, giftCardPin: String)
    fun getGiftCardMessageLiveData(): LiveData<String?>
    val checkoutFinishedLiveEvent: SingleLiveEvent<Unit>
    val thanksMessage: String
    val showSecurePaymentChallengeLiveData: LiveData<String>
    /**
     * Returns when the checkout is cleared, or when a fetch finds it gone, which also posts
     * checkoutFinishedLiveEvent; failed fetches are retried every three seconds.
     */
    suspend fun pollCheckoutForCompletion()
    suspend fun webCheckoutCompleted()
    suspend fun completeNativeCheckout()
    suspend fun completeFreeCheckout()
    /**
     * Fails with a UserException, also posted to checkoutUpdateErrorLiveEvent, when any given code
     * is not applied; codes are compared without regard to case.
     */
    suspend fun applyDiscount(codes: List<String>)
    suspend fun removeDiscount(code: String)
    suspend fun updateEmail(email: String)
    suspend fun updateCheckoutForCustomer(address: BelvirexAddress, userToken: String? = null)
    fun updateBillingAddress(address: BelvirexAddress)
    suspend fun updateShippingAddress(address: BelvirexAddress)
    suspend fun updateShippingLine(shippingRate: ShippingRate)
    fun getCheckoutShippingCountryCode(): String?
    fun getAppliedDiscounts(): List<Discount>
    fun getCheckoutNote(): String?
    fun getCheckoutAttributes(): Map<String, String>?
    fun clear()
    val creditCardLiveData: LiveData<CreditCard?>
    val creditCard: CreditCard?
    fun updateCreditCard(card: CreditCard?)
    val shippingRatesLiveData: LiveData<List<ShippingRate>>
    fun validateShippingCountry(countryCode: String): ShippingFieldValidation
    suspend fun getEstimatedDeliveryForShippingRate(shippingRate: ShippingRate): EstimatedDelivery?
    suspend fun updateCheckoutNoteWithEDD(shippingMethod: ShippingMethod)
    /**
     * Null, not zero, when no gift card is applied.
     */
    val totalGiftCard: BigDecimal?
    val totalDiscountCodeDiscount: BigDecimal?
}
