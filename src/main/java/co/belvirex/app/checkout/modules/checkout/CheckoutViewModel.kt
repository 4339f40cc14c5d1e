/*
 * Drives a checkout screen. It turns the repository's current checkout into an ordered list of
 * display items, decides whether submit is enabled, and sends a submit either to in-app processing
 * or to a web checkout URL. Most input arrives through checkout repository LiveData. The init
 * block registers the loading state, credit card and billing address as mediator sources, and each
 * change rebuilds the items, recomputes submit enablement and re-checks the shipping country.
 * setup must supply a payment type first; until then those source changes do nothing, and results
 * reach the UI only as posted LiveData values and single-fire events.
 */
package co.belvirex.app.checkout.modules.checkout

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.ShippingMethod
import co.belvirex.app.models.checkout.ShippingRate
import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.app.models.sailthru.marketing.EmailMarketingValidator
import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.EstimatedDelivery
import co.belvirex.app.utils.constants.ShopifyConstants
import co.belvirex.app.utils.pokos.ShippingFieldValidation
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepositoryInterface
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepository
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sailthru.Sailthru
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.app.utils.usecases.checkout.GetWebCheckoutUrlUseCase
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.numbers.isZero
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.Locale

/**
 * Every dependency has a default from a singleton or the application instance, so the no-argument
 * constructor works. The loyaltyRepository default reads belvirexBaseApplication, so that
 * parameter must stay declared before it.
 */
class CheckoutViewModel(
    private val belvirexBaseApplication: BelvirexBaseApplication = BelvirexBaseApplication.getInstance(),
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val storeLocatorRepository: StoreLocatorRepositoryInterface = StoreLocatorRepository,
    private val loyaltyRepository: LoyaltyRepositoryInterface = belvirexBaseApplication.loyaltyFeature.loyaltyRepository,
    private val multiCurrencyRepository: MultiCurrencyRepositoryInterface = MultiCurrencyRepository,
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val getWebCheckoutUrlUseCase: GetWebCheckoutUrlUseCase = GetWebCheckoutUrlUseCase()
) : ViewModel() {
    /**
     * Stays null until setup runs. While it is null, setup can still take effect and every
     * mediator-triggered rebuild is skipped.
     */
    private var paymentType: PaymentType? = null

    // Network Driven State
    val submitCheckoutEnabledLiveData = MediatorLiveData<Boolean>()
    /**
     * Carries a string resource id, not a message, so the observer must resolve it.
     */
    val errorLiveEvent = SingleLiveEvent<Int>()
    /**
     * Set only by setPaymentType, so it has no value until setup has run.
     */
    val submitButtonLabelLiveData = MutableLiveData<Int>()
    /**
     * Always replaced with a whole freshly built list, never patched item by item.
     */
    val checkoutItemsLiveData = MutableLiveData<List<CheckoutItem>>()

    // UI
    val openShippingMethodsBottomSheetLiveEvent = SingleLiveEvent<Unit>()
    val showWebCheckoutLiveEvent = SingleLiveEvent<CheckoutNavigation.WebCheckout>()
    val startProcessingLiveEvent = SingleLiveEvent<PaymentType>()
    val showSignInLiveEvent = SingleLiveEvent<Unit>()
    val shippingErrorLiveEvent = SingleLiveEvent<ShippingFieldValidation.Invalid>()
    val shouldFinishActivity = SingleLiveEvent<Unit>()
    val shouldFinishActivityWithResult = SingleLiveEvent<Unit>()
    var shouldShowMyRewardsButton = MutableLiveData<Boolean>()

    /**
     * asLiveData collects these flows only while the LiveData has active observers, so values can
     * lag while the screen is not observing.
     */
    val rewardsBalanceLiveData: LiveData<Int?> = loyaltyRepository.getPointsBalance().asLiveData()
    val showLoyaltyDotHighlightLiveData = loyaltyRepository.getHasRewardToApply().asLiveData()

    val showShippingAddressLiveEvent = SingleLiveEvent<Unit>()

    // Shared State
    val checkoutLoadingLiveData = checkoutRepository.checkoutLoadingLiveData
    /**
     * Read once at construction from the repository, so observers here see whatever that object
     * emits for any checkout change.
     */
    val currencyChangedLiveEvent = checkoutRepository.currencyChangedLiveEvent
    val shippingRatesLiveData = checkoutRepository.shippingRatesLiveData

    val showBelvirexErrorLiveEvent = SingleLiveEvent<BelvirexError>()

    // Shipping
    private val selectedShippingMethodLiveData = MutableLiveData<ShippingMethod?>()

    init {
        // A MediatorLiveData forwards source changes only while the mediator itself has an active
        // observer, so the UI must observe submitCheckoutEnabledLiveData for any of these rebuilds
        // to run.
        submitCheckoutEnabledLiveData.addSource(checkoutLoadingLiveData) { rebuildCheckoutItemsAndCheckSubmit() }
        submitCheckoutEnabledLiveData.addSource(checkoutRepository.creditCardLiveData) { rebuildCheckoutItemsAndCheckSubmit() }
        submitCheckoutEnabledLiveData.addSource(checkoutRepository.billingAddressLiveData) { rebuildCheckoutItemsAndCheckSubmit() }

        setupLoyaltyRewards()
    }

    /**
     * Only the first call that finds paymentType unset has any effect. A null argument becomes
     * WEB_CHECKOUT, so setup(null) then setup(NATIVE_CREDIT_CARD) leaves the type as WEB_CHECKOUT.
     */
    fun setup(paymentType: PaymentType?) {
        if (this.paymentType == null) {
            val paymentType = paymentType ?: PaymentType.WEB_CHECKOUT
            // List the checkout items for the chosen payment type
            setPaymentType(paymentType)
            // Builds the items once without a submit check; enablement is first computed when a
            // mediator source emits.
            viewModelScope.launch {
                buildCheckoutItems(paymentType)
            }
        }
    }

    /**
     * Non-OK results and any other request codes are ignored. Code 1054 ends the screen with a
     * result, and code 1052 re-validates the shipping country before offering shipping methods.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1054 -> finishActivityWithResult()
                1052 -> {
                    showShippingErrorIfCountryIsInvalid()
                    openShippingMethodsBottomSheet()
                }
            }
        }
    }

    fun clear() {
        checkoutRepository.updateCreditCard(null)
    }

    fun openShippingMethodsBottomSheet() {
        // A null or empty rates list sends no event, so the sheet never opens without something to
        // choose.
        checkoutRepository.shippingRatesLiveData.value?.let {
            if (it.isNotEmpty()) {
                openShippingMethodsBottomSheetLiveEvent.postCall()
            }
        }
    }

    /**
     * The gates run in order: required phone, then shipping country, then the email subscription
     * update, then routing. A failing gate posts its error and stops, so nothing after it runs.
     * For example, a required but blank phone posts only errorLiveEvent.
     */
    fun submitClicked() {
        val requiresPhoneNumber = BelvirexConfiguration.themeOptions?.isPhoneNumberRequired ?: false
        if (requiresPhoneNumber) {
            val phone = checkoutRepository.shippingAddressLiveData.value?.phone
            if (phone.isNullOrEmpty()) {
                // String resource id of the missing phone number error
                val errorStringRes = 2131886170
                errorLiveEvent.postValue(errorStringRes)
                return
            }
        }
        // A null result, meaning no country is set yet, is not Invalid and lets the submit
        // continue.
        val countryValidation = validateShippingCountryIfSet()
        if (countryValidation is ShippingFieldValidation.Invalid) {
            showCountryValidationError(countryValidation)
            return
        }
        updateEmailSubscriptionStatus()

        viewModelScope.launch {
            // Runs before routing so the estimated-delivery note is on the checkout before
            // processing or web checkout starts.
            addEDDOrderNoteIfAvailable()

            // Native checkouts are processed in the app, everything else goes to web checkout.
            val type = paymentType
            // A null paymentType is not native, so it falls through to web checkout with a null
            // type.
            if (type?.isNativeCheckout() == true) {
                startProcessingLiveEvent.postValue(type)
            } else {
                startWebCheckout(type)
            }
        }
    }

    private suspend fun addEDDOrderNoteIfAvailable() {
        // Reads the method last posted by buildCheckoutItems; when no shipping line exists it is
        // null and no note is added.
        selectedShippingMethodLiveData.value?.let {
            checkoutRepository.updateCheckoutNoteWithEDD(it)
        }
    }

    /** The shipping method picked in the bottom sheet becomes the checkout's shipping line. */
    fun shippingRateSelected(shippingRate: ShippingRate) {
        viewModelScope.launch {
            try {
                checkoutRepository.updateShippingLine(shippingRate)
            } catch (exception: Exception) {
                // Failures are not rethrown; the UI gets the exception message inside a
                // BelvirexError.
                showBelvirexErrorLiveEvent.postValue(BelvirexError(message = exception.message))
            }
        }
    }

    /**
     * A missing price shows as zero, and a missing price currency falls back to the user's
     * selected currency.
     */
    fun formatShippingRatePrice(shippingRate: ShippingRate): String =
        formatCurrencyOrZero(shippingRate.price?.amountAsDecimal, shippingRate.price?.currencyCode ?: multiCurrencyRepository.getCurrentSelectedCurrency())

    /** The card entered (a valid one) pays the order; its billing address is the shipping address or one of its own. */
    fun creditCardEntered(card: CreditCard, billingEqualsShipping: Boolean) {
        // The flag is written before the card so anything reading it after the card update, such
        // as the CardPayment item in getPaymentItem, sees the new value.
        checkoutRepository.isBillingEqualsShipping = billingEqualsShipping
        checkoutRepository.updateCreditCard(card)
    }

    val isBillingEqualsShipping: Boolean
        get() = checkoutRepository.isBillingEqualsShipping

    fun signInClicked() {
        showSignInLiveEvent.call()
    }

    fun onRewardApplied() {
        // Rebuilds items only; submit enablement is not recomputed here.
        reloadItems()
    }

    /**
     * Submit is enabled only when the loading state is Complete, checkout.ready is true, and
     * neither a shipping address nor a card is missing; any other state posts false. A null
     * paymentDue counts as zero due. With a type set, only NATIVE_CREDIT_CARD can lack a card;
     * with no type, any checkout whose due amount is above zero needs a card. For example, a due
     * of 0.00 never counts as missing a card.
     */
    private fun checkIfSubmitIsEnabled() {
        val state = checkoutLoadingLiveData.value
        val checkoutLoadingState = (state as? CheckoutLoadingState.Complete)
        val checkout = checkoutLoadingState?.checkout
        val creditCard = checkoutRepository.creditCard

        val submitBtnEnabled = checkout?.let {
            // The cart's checkout does not say whether it ships: a card payment's native checkout does, once it has an address
            val requiresShipping = it.requiresShipping ?: (paymentType == PaymentType.NATIVE_CREDIT_CARD && !storeLocatorRepository.hasSelectedStore)
            // validateShippingCountryIfSet returns null when no country code is set, and null is
            // not Valid, so an address without a country still counts as missing.
            val missingShippingAddress = requiresShipping &&
                    (it.shippingAddress == null || it.shippingLine == null ||
                            validateShippingCountryIfSet() !is ShippingFieldValidation.Valid)

            val dueIsZero = (it.paymentDue?.amountAsDecimal ?: BigDecimal.ZERO) <= BigDecimal.ZERO
            val missingCard = if (paymentType != null) {
                paymentType == PaymentType.NATIVE_CREDIT_CARD && creditCard == null && !dueIsZero
            } else {
                creditCard == null && !dueIsZero
            }

            it.ready == true && !missingShippingAddress && !missingCard
        } ?: false

        submitCheckoutEnabledLiveData.postValue(submitBtnEnabled)
    }

    private fun reloadItems() {
        viewModelScope.launch {
            // Falls back to WEB_CHECKOUT when setup has not run, unlike
            // rebuildCheckoutItemsAndCheckSubmit, which skips in that case.
            buildCheckoutItems(paymentType ?: PaymentType.WEB_CHECKOUT)
        }
    }

    private fun rebuildCheckoutItemsAndCheckSubmit() {
        viewModelScope.launch {
            // The order matters. Items are rebuilt first, then enablement, then the country error,
            // so the country error is posted again on every source change while the country stays
            // invalid.
            paymentType?.let {
                buildCheckoutItems(it)
                checkIfSubmitIsEnabled()
                showShippingErrorIfCountryIsInvalid()
            }
        }
    }

    private fun showCountryValidationError(countryValidation: ShippingFieldValidation.Invalid) {
        shippingErrorLiveEvent.postValue(countryValidation)
    }

    fun validateShippingCountryIfSet(): ShippingFieldValidation? {
        // Reads the repository's checkout directly rather than the loading state. It returns null
        // when there is no checkout, no shipping address or no country code.
        val regionCode = checkoutRepository.checkout?.shippingAddress?.safeCountryCode()
        return regionCode?.let { code ->
            checkoutRepository.validateShippingCountry(code)
        }
    }

    private fun updateEmailSubscriptionStatus() {
        val checkout = checkoutRepository.checkout
        // The country name sent to the subscription service comes from the device locale, while
        // the marketing status is computed from the locale's country code.
        val displayCountry = Locale.getDefault().displayCountry
        val platformCountry = Locale.getDefault().country
        val checkoutCountry = checkout?.shippingAddress?.safeCountryCode()
        val localeCountry = platformCountry ?: checkoutCountry ?: ""
        val firstName = checkout?.shippingAddress?.firstName ?: ""
        val lastName = checkout?.shippingAddress?.lastName ?: ""
        val status = EmailMarketingValidator.getEmailMarketingStatus(localeCountry)

        // Nothing is sent when the checkout has no email; missing names go out as empty strings.
        checkout?.email?.let { email ->
            Sailthru.getInstance()?.updateSubscriptionStatus(
                country = displayCountry,
                email = email,
                firstName = firstName,
                lastName = lastName,
                locale = Locale.getDefault().toString(),
                subscriptionStatus = status.status
            )
        }
    }

    private fun showShippingErrorIfCountryIsInvalid() {
        // A null result means there is no country to check, so nothing is posted.
        val validation = validateShippingCountryIfSet() ?: return
        if (validation is ShippingFieldValidation.Invalid) {
            showCountryValidationError(validation)
        }
    }

    private suspend fun buildCheckoutItems(paymentType: PaymentType) {
        // With no checkout it returns without posting, so the previously posted list stays on
        // screen.
        val checkout = checkoutRepository.checkout ?: return

        val items = mutableListOf<CheckoutItem>()

        // Session item with the signed-in customer's email, if any.
        val sessionItem = CheckoutItem.Session(
            UserRepository.belvirexCustomer?.email
        )
        // The items always come in this order: session, then shipping or store, then an optional
        // payment item, then the summary.
        items.add(sessionItem)

        var selectedMethod: ShippingMethod? = null
        checkout.shippingLine?.let { shippingRate ->

            val estimatedDelivery: EstimatedDelivery? = try {
                // A failed estimated-delivery lookup only leaves the subtitle null; the shipping
                // method is still built.
                checkoutRepository.getEstimatedDeliveryForShippingRate(shippingRate)
            } catch (e: Exception) {
                null
            }

            selectedMethod = ShippingMethod(
                title = shippingRate.title ?: "",
                subtitle = estimatedDelivery?.estimatedDeliveryDate,
                shippingRate = shippingRate,
                isSelected = true
            )
        }
        // Posted even when null, so removing the shipping line also clears the method that
        // addEDDOrderNoteIfAvailable reads.
        selectedShippingMethodLiveData.postValue(selectedMethod)
        configureShippingItem(items, checkout, selectedMethod)

        getPaymentItem(paymentType)?.let { items.add(it) }

        val currencyCode = resolveCurrencyCode(checkout)

        // The item count sums line quantities, with a null quantity counted as 0; quantities 2,
        // null and 1 give 3. A missing payment-due string is shown as a formatted zero.
        val summaryItem = CheckoutItem.Summary(
            getSubtotal(checkout.subtotalPrice?.amountAsDecimal, currencyCode),
            formatCurrencyOrZero(checkout.shippingLine?.price?.amountAsDecimal, currencyCode),
            formatCurrencyOrZero(checkout.totalTax?.amountAsDecimal, currencyCode),
            formatCurrencyOrNull(checkoutRepository.totalGiftCard, currencyCode),
            formatDiscountCodes(checkout.applicableDiscountCodes),
            formatCurrencyOrNull(checkoutRepository.totalDiscountCodeDiscount, currencyCode),
            checkout.lineItems.sumOf { it.quantity ?: 0 },
            currencyStringOrZero(checkoutRepository.paymentDueCurrencyLiveData.value, currencyCode),
            checkout.notice,
            BelvirexConfiguration.themeOptions?.isNotesFieldEnabled ?: true,
            cartRepository.products,
            formatTotalDuties(checkout, currencyCode),
            formatCurrencyOrZero(BigDecimal.ZERO, currencyCode)
        )
        items.add(summaryItem)

        checkoutItemsLiveData.postValue(items)
    }

    private fun configureShippingItem(
        items: MutableList<CheckoutItem>,
        checkout: Checkout,
        shippingMethod: ShippingMethod?
    ) {
        // Store pickup replaces the shipping item. If a store is flagged as selected but
        // selectedStore is null, neither item is added.
        if (storeLocatorRepository.hasSelectedStore) {
            storeLocatorRepository.selectedStore?.let { location ->
                items.add(CheckoutItem.SelectedStore(location))
            }
        } else {
            val address = checkout.shippingAddress
            val shippingItem = CheckoutItem.Shipping(address, shippingMethod)
            items.add(shippingItem)
        }
    }

    private fun resolveCurrencyCode(checkout: Checkout): String {
        // A null or empty checkout currency falls back to the user's selected currency.
        return checkout.currency?.takeIf { it.isNotEmpty() }
            ?: multiCurrencyRepository.getCurrentSelectedCurrency()
    }

    private fun getSubtotal(checkoutSubtotal: BigDecimal?, currencyCode: String): String {
        // When the display currency equals the selected currency, the cart's subtotal is shown;
        // otherwise the checkout's own subtotal is used. For example, a checkout in "EUR" with
        // "USD" selected shows the checkout subtotal.
        val subtotal = if (currencyCode == multiCurrencyRepository.getCurrentSelectedCurrency()) {
            cartRepository.subtotal
        } else {
            checkoutSubtotal
        }
        return formatCurrencyOrZero(subtotal, currencyCode)
    }

    private fun formatCurrencyOrNull(value: BigDecimal?, currencyCode: String): String? {
        // A null value stays null instead of becoming zero, unlike formatCurrencyOrZero.
        return value?.let {
            multiCurrencyRepository.formatCurrency(it, currencyCode)
        }
    }

    private fun formatCurrencyOrZero(value: BigDecimal?, currencyCode: String): String {
        return multiCurrencyRepository.formatCurrency(value ?: BigDecimal.ZERO, currencyCode)
    }

    private fun currencyStringOrZero(currencyString: String?, currencyCode: String): String {
        return currencyString ?: multiCurrencyRepository.formatCurrency(BigDecimal.ZERO, currencyCode)
    }

    private fun formatDiscountCodes(codes: List<String>): String {
        // Puts one code per line; an empty list gives an empty string.
        return codes.joinToString("\n")
    }

    private fun formatTotalDuties(checkout: Checkout, currencyCode: String): String? {
        // Duties appear only when the shipping country is in the duties country list. The
        // comparison is upper-cased, so "ca" is checked as "CA". A listed country with no duty
        // amount shows zero.
        val countryCode = checkout.shippingAddress?.countryCode ?: return null
        if (!ShopifyConstants.COUNTRY_CODE_SHOW_DUTIES.contains(countryCode.uppercase())) {
            return null
        }

        val totalDutiesAmount = checkout.totalDutyAmount?.amountAsDecimal ?: BigDecimal.ZERO
        return formatCurrencyOrZero(totalDutiesAmount, currencyCode)
    }

    private fun getPaymentItem(paymentType: PaymentType): CheckoutItem? {
        return when (paymentType) {
            PaymentType.WEB_CHECKOUT, PaymentType.RECHARGE -> {
                // These types do not need a separate payment item
                null
            }
            PaymentType.NATIVE_CREDIT_CARD -> {
                val amountAsDecimal = checkoutRepository
                    .checkout
                    ?.paymentDue
                    ?.amountAsDecimal
                // A null due amount gives null from isZero, then false from orFalse, so the card
                // item is still shown. Only a due amount that is exactly zero hides it.
                if (!amountAsDecimal?.isZero().orFalse()) {
                    CheckoutItem.CardPayment(
                        card = checkoutRepository.creditCard,
                        billingEqualsShipping = checkoutRepository.isBillingEqualsShipping,
                        billingAddress = checkoutRepository.billingAddressLiveData.value?.addressWithName,
                        hasSelectedStore = storeLocatorRepository.hasSelectedStore
                    )
                } else null
            }
            else -> CheckoutItem.Payment(paymentType)
        }
    }

    private suspend fun startWebCheckout(paymentType: PaymentType?) {
        try {
            val webCheckout = getWebCheckoutUrlUseCase.invoke(paymentType)
            showWebCheckoutLiveEvent.postValue(webCheckout)
        } catch (exception: Exception) {
            // The error is posted without the exception's message, unlike the one in
            // shippingRateSelected.
            showBelvirexErrorLiveEvent.postValue(BelvirexError())
        }
    }

    private fun setupLoyaltyRewards() {
        viewModelScope.launch {
            // Null values are dropped, so the rewards button keeps its last value until a non-null
            // one arrives.
            loyaltyRepository.getCanRedeemRewards()
                .filterNotNull()
                .collect { canRedeemRewards ->
                    shouldShowMyRewardsButton.postValue(canRedeemRewards)
                }
        }
    }

    private fun finishActivityWithResult() {
        shouldFinishActivityWithResult.postCall()
    }

    private fun setPaymentType(value: PaymentType?) {
        paymentType = value
        // Native checkout types get one label resource and all other types get the other; a null
        // value leaves the label unchanged.
        paymentType?.let {
            // String resource ids of the submit button label
            val submitButtonTextResource = if (it.isNativeCheckout()) {
                2131886318
            } else {
                2131886279
            }
            submitButtonLabelLiveData.postValue(submitButtonTextResource)
        }
    }
}
