package co.belvirex.app.cart.modules.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import co.belvirex.app.cart.R
import co.belvirex.app.cart.modules.cartcustomblocks.CartCustomBlocksCacheInterface
import co.belvirex.app.cart.modules.cartcustomblocks.CartCustomBlocksMapper
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.CheckoutType
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.checkoutrouting.CheckoutRoutingRepository
import co.belvirex.app.utils.repositories.giftengine.GiftEngineRepository
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.CheckoutCreationException
import co.belvirex.app.utils.usecases.checkout.GetCheckoutDestinationUseCase
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType
import java.math.BigDecimal
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class CartViewModel(
    private val logger: LogHelperInterface,
    private val cartRepository: CartRepositoryInterface,
    private val checkoutRepository: CheckoutRepositoryInterface,
    private val belvirexConfiguration: BelvirexConfigurationInterface,
    private val checkoutRoutingRepository: CheckoutRoutingRepository,
    private val loyaltyRepository: LoyaltyRepositoryInterface,
    private val resourceRepository: ResourceRepositoryInterface,
    private val analyticsHelper: AnalyticsInterface,
    private val giftEngineRepository: GiftEngineRepository,
    private val getCheckoutDestinationUseCase: GetCheckoutDestinationUseCase,
    private val cartCustomBlocksCache: CartCustomBlocksCacheInterface,
    private val cartCustomBlocksMapper: CartCustomBlocksMapper,
    private val multiCurrencyRepository: MultiCurrencyRepositoryInterface,
    private val themesRepository: ThemesRepositoryInterface
) : ViewModel() {

    private val hideCartImageBannerLiveData = SingleLiveEvent<Boolean>()
    private val discountErrorLiveData = MutableLiveData<String>()
    private val checkoutCreationErrorLiveData: MutableLiveData<Int> = MutableLiveData()
    private val startLoginLiveEvent = SingleLiveEvent<PaymentType>()
    private val showPaymentOptionsLiveEvent = SingleLiveEvent<List<PaymentType>>()
    private val shouldShowMyRewardsButton = MutableLiveData(true)
    val cartLoadingLiveData = MutableLiveData<Boolean>()

    fun decreaseItemCount(cartItem: CartItem) {
        cartLoadingLiveData.postValue(true)
        viewModelScope.launch {
            cartRepository.decreaseItemCount(
                cartItem = cartItem,
                exceptionHandler = discountExceptionHandler,
                cartAnalyticsParams = CartAnalyticsParams(
                    cartUpdateSource = CartUpdateSource.cart_decrease_quantity,
                    cartUpdateType = CartUpdateType.quantity_removed,
                    cartId = checkoutRepository.getCheckout()?.cartRawId
                )
            )
            getRouteProtectionQuote(getOrderProtectionToggle()?.isChecked.orFalse())
            cartLoadingLiveData.postValue(false)
        }
    }

    fun getSubtotalAsCurrency(value: BigDecimal): String {
        val currency = cartRepository.currency() ?: multiCurrencyRepository.getCurrentSelectedCurrency()
        return multiCurrencyRepository.formatCurrency(value, currency)
    }

    internal fun handleDiscountUserException(exception: UserException) {
        discountErrorLiveData.postValue(exception.errorMessage(resourceRepository))
    }

    private fun hasReductionCodeMessage(exception: Exception): Boolean {
        return exception.message?.contains("Reduction code", ignoreCase = true) ?: false
    }

    private fun getGiftCardMessage(): LiveData<String> {
        return checkoutRepository
            .getGiftCardMessageLiveData()
            .map { message -> message.orEmpty() }
    }

    private fun checkCheckoutOptions(checkout: Checkout) {
        val options = checkoutRoutingRepository.getCheckoutOptions()

        if (options.size > 1) {
            showPaymentOptionsLiveEvent.postValue(
                checkoutRoutingRepository.getPaymentOptions()
            )
        } else {
            options.firstOrNull()?.paymentType?.let {
                analyticsHelper.logCheckoutCreatedV2(
                    checkout = checkout,
                    checkoutType = CheckoutType.getFromPaymentType(it)
                )
                checkIfSignInIsRequired(it)
            }
        }
    }

    private fun checkIfSignInIsRequired(paymentType: PaymentType) {
        if (checkoutRoutingRepository.getShouldSignIn()) {
            startLoginLiveEvent.postValue(paymentType)
        } else {
            postStartCheckout(paymentType)
        }
    }

    private fun postStartCheckout(paymentType: PaymentType) {
        viewModelScope.launch {
            getStartCheckoutLiveEvent().postValue(
                getCheckoutDestinationUseCase.invoke(
                    currentPaymentType = paymentType
                )
            )
        }
    }

    private fun isVariantInvalidException(exception: Exception): Boolean =
        exception.message?.equals("Variant is invalid", ignoreCase = true).orFalse()

    private fun onError(exception: Exception) {
        if (exception is CheckoutCreationException) {
            logger.logError(exception.tag, exception.localizedMessage, exception)
        } else {
            logger.logError("Checkout Creation", exception.localizedMessage, exception)
        }

        if (isVariantInvalidException(exception)) {
            // An invalid variant re-initialises the cart.
            viewModelScope.launch {
                cartRepository.initCart()
            }
        }

        when (exception) {
            is CheckoutCreationException.CheckoutThrottleTimedOut,
            is CheckoutCreationException.CheckoutThrottleQueueFailure
            -> R.string.generic_error_checkout_high_demand

            is CheckoutCreationException.NetworkUnreachableException -> {
                R.string.network_error
            }

            else -> {
                if (isVariantInvalidException(exception)) {
                    R.string.invalid_variant_checkout_error
                } else {
                    when (exception) {
                        is CheckoutCreationException.GenericException,
                        is UserException,
                        is CheckoutCreationException.CheckoutThrottleQueueTokenNotFound -> {
                            R.string.generic_error
                        }

                        else -> null
                    }
                }
            }
        }.let {
            it?.let {
                checkoutCreationErrorLiveData.postValue(it)
            }
        }
    }

    private fun setupLoyaltyRewards() {
        val loyaltyRewardsEnabledByTheme = themesRepository
            .getLoyaltyIcon()
            ?.data
            .let { data ->
                val notHiddenByTheme =
                    belvirexConfiguration.getThemeOptions()?.hideCheckoutLoyaltyIcon != true
                val notHiddenOnCart =
                    !(data?.hideOnCart == true && data.source != null).orFalse()

                notHiddenByTheme && notHiddenOnCart
            }

        if (!loyaltyRewardsEnabledByTheme) {
            shouldShowMyRewardsButton.value = false
            return
        }

        viewModelScope.launch {
            loyaltyRepository
                .getCanRedeemRewards()
                .filterNotNull()
                .collect { canRedeem ->
                    shouldShowMyRewardsButton.postValue(canRedeem)
                }
        }
    }

    private fun setupCartBanners() {
        if (cartRepository.getProducts().isEmpty()) {
            hideCartImageBannerLiveData.postValue(true)
        }
        if (giftEngineRepository.isEnabled()) {
            setupGiftEngine()
        }

        getCartPage()
    }

    private fun getCartPage() {
        viewModelScope.launch {
            val blockResponse = getCartCustomBlockResponse()
            val mappedResponse = cartCustomBlocksMapper.mapBlocksToPage(
                blockResponse,
                cartCustomBlocksCache.getVariables()
            )
            showCustomBlocks(mappedResponse)
        }
    }

}
