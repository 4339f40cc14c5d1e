package co.belvirex.app.utils.repositories.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belvirex.app.R
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.models.checkout.ShippingMethod
import co.belvirex.app.models.checkout.ShippingRate
import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.EstimatedDelivery
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.app.utils.pokos.ShippingFieldValidation
import java.math.BigDecimal
import co.belvirex.app.utils.dataSources.shopify.cart.CheckoutDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.cart.ShopifyCartDataSource
import co.belvirex.app.utils.dataSources.shopify.checkout.ShopifyCheckoutDataSource
import co.belvirex.app.utils.extensions.shopify.asCheckout
import co.belvirex.app.utils.extensions.shopify.asShippingRate
import com.shopify.buy3.Storefront
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.repositories.promoengine.PromoEngineRepository
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.app.utils.sealeds.exceptions.CheckoutCreationException
import com.shopify.buy3.GraphError
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.utilities.extensions.kotlin.orFalse
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import co.belvirex.utilities.extensions.kotlin.strings.asDate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref
import kotlin.coroutines.coroutineContext
import javax.inject.Singleton

/**
 * The shopper's Shopify checkout (a Storefront cart): created from the cart, kept in the preferences, discounts and buyer.
 * The app's own (native) checkout runs on a Storefront checkout made from it: shipping address, rate, and the payment.
 */
@Singleton
object CheckoutRepository : CheckoutRepositoryInterface {

    override val checkoutDataSource: CheckoutDataSourceInterface = ShopifyCartDataSource()
    override val isShopifyCartDataSource get() = checkoutDataSource is ShopifyCartDataSource

    override val checkoutLoadingLiveData = MutableLiveData<CheckoutLoadingState>()
    override val checkoutUpdateErrorLiveEvent = SingleLiveEvent<UserException>()
    override val checkoutCreatedEvent = SingleLiveEvent<Unit>()
    override val paymentDueCurrencyLiveData = MutableLiveData<String>()
    override val discountCodesLiveData = MutableLiveData<List<String>>()
    override val hasDiscountLiveData = MutableLiveData<Boolean>()
    override val billingAddressLiveData = MutableLiveData<BelvirexAddress>()
    override val shippingAddressLiveData = MutableLiveData<BelvirexAddress?>()
    override val currencyChangedLiveEvent = SingleLiveEvent<Unit>()
    private val nativeDataSource = ShopifyCheckoutDataSource()
    /** The native checkout's Storefront checkout, made from the cart's when the shipping address or the payment first needs it. */
    private var nativeCheckout: Storefront.Checkout? = null
    override var isBillingEqualsShipping = true
    /** The Storefront cart API has no checkout queue: checkout creation is never throttled. */
    override val isCheckoutBeingThrottledLiveData = MutableLiveData(false)
    override val checkoutWarningMessage = MutableLiveData<String>()
    private val giftCardMessageLiveData = MutableLiveData<String?>()
    private val giftCardCodes = mutableListOf<String>()
    private val loggedDiscountFailures = mutableListOf<String>()
    override val checkoutFinishedLiveEvent = SingleLiveEvent<Unit>()
    /** The web checkout's last page (Shopify's ".../thank_you"). */
    override val thanksMessage = "thank_you"
    /** The 3-D Secure page that a native card payment waits on. */
    override val showSecurePaymentChallengeLiveData = MutableLiveData<String>()

    private var cartRepository: CartRepositoryInterface? = null
    private var creationJob: Job? = null
    private var shippingCountryCode: String? = null

    override var checkout: Checkout? = null
        private set(value) {
            if (field?.currency != null && value?.currency != null && field?.currency != value.currency) currencyChangedLiveEvent.postCall()
            field = value
            PreferencesHelper.getInstance().localCheckout = value
            val codes = value?.appliedDiscounts.orEmpty().filter { it is Discount.CodeDiscount && it.applicable.orFalse() }.mapNotNull { it.code }
            discountCodesLiveData.postValue(codes)
            hasDiscountLiveData.postValue(value?.appliedDiscounts.orEmpty().any { it.applicable != false })
            giftCardMessageLiveData.postValue(value?.appliedGiftCards.orEmpty().joinToString { card ->
                "•••• ${card.lastCharacters} −" + card.amountUsed?.let { MultiCurrencyRepository.formatCurrency(it.amountAsDecimal, it.currencyCode ?: MultiCurrencyRepository.getCurrentSelectedCurrency()) }.orEmpty()
            }.ifEmpty { null })
            value?.paymentDue?.let { total ->
                paymentDueCurrencyLiveData.postValue(
                    MultiCurrencyRepository.formatCurrency(total.amountAsDecimal, total.currencyCode ?: MultiCurrencyRepository.getCurrentSelectedCurrency())
                )
            }
            cartRepository?.setDiscountSubtotal(value?.subtotalPrice?.amountAsDecimal)
            checkoutLoadingLiveData.postValue(CheckoutLoadingState.Complete(value))
        }

    override suspend fun initCheckout(cartRepository: CartRepositoryInterface) {
        this.cartRepository = cartRepository
        val localCheckout = PreferencesHelper.getInstance().localCheckout ?: return
        checkout = localCheckout.copy(appliedDiscounts = emptyList()) // the stored checkout keeps no discounts (transient)
        try {
            fetchCheckout(localCheckout.id)
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), "Failed to refresh the stored checkout", e)
        }
    }

    /** Creates the checkout from the cart items, keeping the discount codes, note and attributes already given. */
    override suspend fun checkout(): Checkout = checkout(cartRepository?.products.orEmpty())

    private suspend fun checkout(items: List<CartItem>): Checkout = try { createCheckout(items) } catch (e: GraphError) {
        // The cart tells the shopper why: no connection, or the store failed
        throw if (e is GraphError.NetworkError) CheckoutCreationException.NetworkUnreachableException(e.message) else CheckoutCreationException.GenericException(e.message)
    }

    private suspend fun createCheckout(items: List<CartItem>): Checkout = load {
        creationJob = coroutineContext[Job]
        val preferences = PreferencesHelper.getInstance()
        inCheckoutQueue {
            checkoutDataSource.createCheckout(
                items = items,
                discountCodes = getAppliedDiscounts().filterIsInstance<Discount.CodeDiscount>().mapNotNull { it.code },
                note = getCheckoutNote() ?: preferences.cartNote,
                attributes = getCheckoutAttributes() ?: preferences.cartCustomAttributes,
                countryCode = shippingCountryCode ?: MultiCurrencyRepository.getCurrentSelectedCountry()
            )
        }.also { result ->
            checkoutCreatedEvent.postCall()
            result.warningMessage.takeIf { it.isNotBlank() }?.let { checkoutWarningMessage.postValue(it) }
        }.checkout
    }

    /** A store throttling its checkouts answers 429: the checkout waits in the store's queue, polled when it says, then is sent again. */
    private suspend fun <T> inCheckoutQueue(send: suspend () -> T): T {
        try {
            return send()
        } catch (e: GraphError.HttpError) {
            if (e.code != HTTP_TOO_MANY_REQUESTS) throw e
        }
        isCheckoutBeingThrottledLiveData.postValue(true)
        try {
            withTimeoutOrNull(CHECKOUT_QUEUE_TIMEOUT_MS) {
                var poll = checkoutDataSource.pollCheckoutQueue()
                while (poll.typeName == POLL_CONTINUE) {
                    delay((poll.pollAfter?.asDate()?.time ?: 0L) - System.currentTimeMillis())
                    poll = checkoutDataSource.pollCheckoutQueue()
                }
            } ?: throw CheckoutCreationException.CheckoutThrottleTimedOut()
            return send()
        } finally {
            isCheckoutBeingThrottledLiveData.postValue(false)
        }
    }

    override fun cancelCheckoutCreation() {
        creationJob?.cancel()
        creationJob = null
    }

    override suspend fun fetchCheckout(checkoutId: String): Checkout? =
        checkoutDataSource.fetchCheckout(checkoutId)?.let { fetched -> nativeCheckout?.let { fetched.withNative(it) } ?: fetched }?.also { checkout = it }

    /** Brings the checkout up to date with the cart's new items (the cart takes them later); the promo engine has it made at the cart's first change, for the store's promotions. */
    override suspend fun updateCheckoutItemsIfNeeded(products: List<CartItem>) {
        if (checkout == null && !PromoEngineRepository.createCheckoutOnCartModified) return
        checkout(products)
    }

    /** Adds the codes to the checkout's; a code the store does not apply fails, logged once through [ApplyDiscountCollector]. */
    override suspend fun applyDiscount(codes: List<String>) {
        val current = checkout ?: checkout()
        val existing = current.appliedDiscounts.filterIsInstance<Discount.CodeDiscount>().mapNotNull { it.code }
        val lastFailure = Ref.ObjectRef<Throwable?>()
        val updatedCheckout = Ref.ObjectRef<Checkout?>()
        flow<Result<Checkout>> {
            val result = runCatching { load { checkoutDataSource.updateDiscountCodes(current.id, (existing + codes).distinctBy { it.lowercase() }) } }
            updatedCheckout.element = result.getOrNull()
            val applied = result.getOrNull()?.appliedDiscounts.orEmpty().filter { it.applicable.orFalse() }.mapNotNull { it.code?.lowercase() }
            emit(if (result.isSuccess && codes.any { it.lowercase() !in applied }) Result.failure(UserException()) else result)
        }.collect(ApplyDiscountCollector(FlowCollector<Result<Checkout>> { }, lastFailure, updatedCheckout, codes, loggedDiscountFailures, current))
        lastFailure.element?.let { failure ->
            if (failure is UserException) checkoutUpdateErrorLiveEvent.postValue(failure)
            throw failure
        }
        updatedCheckout.element?.let { updated ->
            codes.forEach { AnalyticsHelper.newInstance().logDiscountApplied(updated, cartRepository?.products.orEmpty(), it) }
        }
    }

    /** Adds the card to the cart's gift card codes; a card the store does not apply is refused with the gift card error. */
    override suspend fun applyGiftCard(giftCardNumber: String, giftCardPin: String) {
        val current = checkout ?: checkout()
        val code = giftCardNumber.trim()
        val updated = load { checkoutDataSource.updateGiftCardCodes(current.id, (giftCardCodes + code).distinct()) }
        if (updated.appliedGiftCards.none { code.endsWith(it.lastCharacters) }) throw UserException(errorMessageResId = R.string.gift_card_error)
        giftCardCodes.add(code)
    }

    override fun getGiftCardMessageLiveData(): LiveData<String?> = giftCardMessageLiveData

    /** Checks the checkout every few seconds while the web checkout is open: an ordered cart is gone from the store. */
    override suspend fun pollCheckoutForCompletion() {
        while (true) {
            delay(POLL_INTERVAL_MILLIS)
            val id = checkout?.id ?: return
            val current = try { checkoutDataSource.fetchCheckout(id) } catch (e: Exception) { continue }
            if (current == null) {
                checkoutFinishedLiveEvent.postCall()
                return
            }
        }
    }

    /** The order is placed: the cart and its checkout start over (the processing screen marks the first purchase). */
    override suspend fun webCheckoutCompleted() {
        cartRepository?.clear()
        clear()
    }

    /**
     * Pays the native checkout with the card (vaulted at the shop's card vault) and the billing address; a payment that
     * asks for a 3-D Secure challenge shows it and waits for it. The store's refusal is raised with its message.
     */
    override suspend fun completeNativeCheckout() {
        val card = creditCard ?: throw UserException(errorMessageResId = R.string.generic_error)
        val billingAddress = (if (isBillingEqualsShipping) shippingAddressLiveData.value else billingAddressLiveData.value)
            ?: throw UserException(errorMessageResId = R.string.generic_error)
        val current = nativeCheckout ?: throw UserException(errorMessageResId = R.string.generic_error)
        var payment = nativeDataSource.pollPayment(nativeDataSource.completeWithCreditCard(current, card, billingAddress).id, PAYMENT_POLL_ATTEMPTS, false)
        payment.nextActionUrl?.let { challenge ->
            showSecurePaymentChallengeLiveData.postValue(challenge)
            payment = nativeDataSource.pollPayment(payment.id, CHALLENGE_POLL_ATTEMPTS, true)
        }
        payment.errorMessage?.let { throw UserException(it) }
        if (payment.ready != true || payment.checkout?.order == null) throw UserException(errorMessageResId = R.string.generic_error)
        webCheckoutCompleted()
    }

    /** Completes the native checkout when nothing is left to pay (gift cards or discounts pay it all). */
    override suspend fun completeFreeCheckout() {
        if (native { nativeDataSource.completeFree(it) }.order == null) throw UserException(errorMessageResId = R.string.generic_error)
        webCheckoutCompleted()
    }

    /** Gives the native checkout the shipping address (and its email): the store's rates for it follow. */
    override suspend fun updateShippingAddress(address: BelvirexAddress) {
        val updated = native { id ->
            nativeDataSource.updateShippingAddress(id, address).let { updated ->
                address.email?.takeIf { it != updated.email }?.let { nativeDataSource.updateEmail(id, it) } ?: updated
            }
        }
        shippingCountryCode = address.safeCountryCode()
        shippingAddressLiveData.postValue(address)
        shippingRatesLiveData.postValue(updated.availableShippingRates?.shippingRates.orEmpty().map { it.asShippingRate() })
    }

    override suspend fun updateShippingLine(shippingRate: ShippingRate) {
        native { nativeDataSource.updateShippingLine(it, shippingRate.handle ?: throw UserException(errorMessageResId = R.string.generic_error)) }
    }

    /** Runs a change of the native checkout (made from the cart's checkout first), with the loading state shown; the checkout shows its result. */
    private suspend fun native(change: suspend (String) -> Storefront.Checkout): Storefront.Checkout {
        val cart = checkout ?: checkout()
        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)
        return try {
            change((nativeCheckout ?: createNativeCheckout(cart)).id.toString()).also {
                nativeCheckout = it
                checkout = cart.withNative(it)
            }
        } catch (e: Exception) {
            checkoutLoadingLiveData.postValue(CheckoutLoadingState.Failed)
            throw e
        }
    }

    /** The Storefront checkout of the cart's lines, note, attributes, discount codes and gift cards. */
    private suspend fun createNativeCheckout(cart: Checkout): Storefront.Checkout {
        var created = nativeDataSource.createCheckout(cartRepository?.products.orEmpty(), cart.email, cart.notice, getCheckoutAttributes())
        cart.applicableDiscountCodes.forEach { created = nativeDataSource.applyDiscountCode(created.id.toString(), it) }
        if (giftCardCodes.isNotEmpty()) created = nativeDataSource.appendGiftCards(created.id.toString(), giftCardCodes)
        return created.also { nativeCheckout = it }
    }

    /** The cart's checkout with the native checkout's address, shipping line, taxes and amounts. */
    private fun Checkout.withNative(native: Storefront.Checkout): Checkout = native.asCheckout().let {
        copy(price = it.price, totalPrice = it.totalPrice, totalTax = it.totalTax, shippingAddress = it.shippingAddress, email = it.email ?: email, taxExempt = it.taxExempt,
            appliedGiftCards = it.appliedGiftCards, shippingLine = it.shippingLine, requiresShipping = it.requiresShipping, ready = it.ready)
    }

    override suspend fun removeDiscount(code: String) {
        val current = checkout ?: return
        val remaining = current.appliedDiscounts.filterIsInstance<Discount.CodeDiscount>().mapNotNull { it.code }
            .filterNot { it.equals(code, ignoreCase = true) }
        load { checkoutDataSource.updateDiscountCodes(current.id, remaining) }
    }

    override suspend fun updateEmail(email: String) {
        val current = checkout ?: return
        load { checkoutDataSource.updateBuyerIdentity(current.id, email, null, null, null) }
    }

    override suspend fun updateCheckoutForCustomer(address: BelvirexAddress, userToken: String?) {
        shippingCountryCode = address.safeCountryCode()
        val current = checkout ?: return
        load { checkoutDataSource.updateBuyerIdentity(current.id, address.email, address.phone, userToken, shippingCountryCode) }
    }

    override fun updateBillingAddress(address: BelvirexAddress) {
        billingAddressLiveData.postValue(address)
    }

    override fun getCheckoutShippingCountryCode() = shippingCountryCode

    override fun getAppliedDiscounts() = checkout?.appliedDiscounts.orEmpty()

    override fun getCheckoutNote() = checkout?.notice

    override fun getCheckoutAttributes() = checkout?.merchantData?.associate { (key, value) -> key to value.orEmpty() }

    override fun clear() {
        cancelCheckoutCreation()
        nativeCheckout = null
        shippingAddressLiveData.postValue(null)
        shippingRatesLiveData.postValue(emptyList())
        giftCardCodes.clear()
        creditCardLiveData.postValue(null) // the card was for this checkout
        shippingCountryCode = null
        isBillingEqualsShipping = true
        checkout = null
    }

    override val creditCardLiveData = MutableLiveData<CreditCard?>()
    override val creditCard get() = creditCardLiveData.value

    override fun updateCreditCard(card: CreditCard?) {
        creditCardLiveData.postValue(card)
    }

    /** The store's shipping rates for the native checkout's address. */
    override val shippingRatesLiveData = MutableLiveData<List<ShippingRate>>()

    /** The store ships to the countries of its markets. */
    override fun validateShippingCountry(countryCode: String): ShippingFieldValidation =
        if (MultiCurrencyRepository.getAvailableCountries().any { it.countryCode.equals(countryCode, true) }) ShippingFieldValidation.Valid
        else ShippingFieldValidation.Invalid.StoreDoesNotShipToCountry

    /** No order-tracking integration of this app gives estimated deliveries. */
    override suspend fun getEstimatedDeliveryForShippingRate(shippingRate: ShippingRate): EstimatedDelivery? = null

    override suspend fun updateCheckoutNoteWithEDD(shippingMethod: ShippingMethod) {
        val current = checkout ?: return
        val delivery = shippingMethod.subtitle ?: return
        load { checkoutDataSource.updateNote(current.id, listOfNotNull(current.notice, "Estimated delivery: $delivery").joinToString("\n")) }
    }

    override val totalGiftCard get() = checkout?.appliedGiftCards?.takeIf { it.isNotEmpty() }?.sumOf { it.amountUsed?.amountAsDecimal ?: BigDecimal.ZERO }

    override val totalDiscountCodeDiscount get() = getAppliedDiscounts().filter { it is Discount.CodeDiscount && it.applicable.orFalse() }
        .takeIf { it.isNotEmpty() }?.sumOf { it.value ?: BigDecimal.ZERO }

    private const val POLL_INTERVAL_MILLIS = 3000L
    private const val HTTP_TOO_MANY_REQUESTS = 429
    private const val POLL_CONTINUE = "PollContinue"
    private const val CHECKOUT_QUEUE_TIMEOUT_MS = 10 * 60 * 1000L
    private const val PAYMENT_POLL_ATTEMPTS = 20
    // A 3-D Secure challenge waits on the shopper: about two minutes
    private const val CHALLENGE_POLL_ATTEMPTS = 240

    /** Runs a checkout change with the loading state shown, and keeps the checkout it answers. */
    /** Logs each automatic discount that the store applies to the updated checkout and did not before. */
    private fun logAutomaticDiscounts(before: Checkout?, after: Checkout) {
        val known = before?.appliedDiscounts.orEmpty().mapNotNull { it.code }
        after.appliedDiscounts.filterIsInstance<Discount.AutomaticDiscount>().filterNot { it.custom }.mapNotNull { it.code }.distinct()
            .filterNot { it in known }
            .forEach { AnalyticsHelper.newInstance().logAutomaticDiscountApplied(after, cartRepository?.products.orEmpty(), it) }
    }

    private suspend fun load(change: suspend () -> Checkout): Checkout {
        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)
        return try {
            change().also {
                nativeCheckout = null // the cart changed: the native checkout is made from it again
                logAutomaticDiscounts(checkout, it)
                checkout = it
            }
        } catch (e: Exception) {
            checkoutLoadingLiveData.postValue(CheckoutLoadingState.Failed)
            throw e
        }
    }
}
