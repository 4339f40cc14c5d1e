package co.belvirex.app.cart.modules.cart

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.app.cart.utils.usecases.ShowDiscountAndGiftCardsUseCase
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.CheckoutType
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepositoryInterface
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.enums.ShippingSelection
import co.belvirex.utilities.LogHelperInterface
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType
import com.belvirex.tracker.events.CartViewSource
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CartViewModel: ViewModel() {

    private var job: Job? = null

    @Inject
    internal lateinit var logger: LogHelperInterface

    @Inject
    internal lateinit var cartRepository: CartRepositoryInterface

    @Inject
    internal lateinit var checkoutRepository: CheckoutRepositoryInterface

    private lateinit var resourceRepository: ResourceRepositoryInterface

    private lateinit var shopifyStoreRepository: ShopifyStoreRepositoryInterface

    private lateinit var analyticsHelper: AnalyticsInterface

    private lateinit var storeLocatorRepository: StoreLocatorRepositoryInterface

    private lateinit var showDiscountAndGiftCardsUseCase: ShowDiscountAndGiftCardsUseCase

    private lateinit var toolbarTextLiveData: MutableLiveData<Int>

    private lateinit var showStoreLocatorLiveEvent: SingleLiveEvent<Unit>

    private lateinit var showQuickUpdateLiveEvent: SingleLiveEvent<CartItem>

    private lateinit var showGiftWithPurchaseDialogLiveData: SingleLiveEvent<Boolean>

    private lateinit var showDiscountButtonLiveData: MutableLiveData<Boolean>

    private lateinit var showGiftCardButtonLiveData: MutableLiveData<Boolean>

    private lateinit var checkoutLayoutVisibilityLiveData: MutableLiveData<Boolean>

    private lateinit var discountLayoutVisibilityLiveData: MutableLiveData<Boolean>

    private lateinit var productsLiveData: MediatorLiveData<List<CartViewItem>>

    internal lateinit var cartLoadingLiveData: MutableLiveData<Boolean>

    fun applyGiftCard(giftCardNumber: String, giftCardPin: String) {
        cartLoadingLiveData.postValue(true)

        job = viewModelScope.launch {
            try {
                checkoutRepository.applyGiftCard(giftCardNumber, giftCardPin)
            } catch (userException: UserException) {
                getGiftCardErrorLiveData().postValue(userException.errorMessage(resourceRepository, 2131886377))
            } catch (exception: Exception) {
                onError(exception)
            } finally {
                cartLoadingLiveData.postValue(false)
            }
        }
    }

    fun cartOpened(
        cartViewSource: CartViewSource,
        cartViewSourceId: String? = null,
        cartViewSourceTitle: String? = null
    ) {
        val products = cartRepository.getProducts()

        if (checkoutRepository.getCheckout()?.id != null || products.isNotEmpty()) {
            // A Shopify cart without a checkout id is not logged as opened
            if (checkoutRepository.getCheckout()?.id == null && checkoutRepository.isShopifyCartDataSource()) {
                return
            }
        }
        analyticsHelper.logCartOpened(
            cartItems = products,
            checkout = checkoutRepository.getCheckout(),
            cartViewSource = cartViewSource,
            cartViewSourceId = cartViewSourceId,
            cartViewSourceTitle = cartViewSourceTitle
        )
    }

    fun cartClosed() {
        analyticsHelper.logCartClosed(cartRepository)
    }

    fun paymentMethodSelected(paymentType: PaymentType) {
        checkoutRepository.getCheckout()
            ?.run {
                analyticsHelper.logCheckoutCreatedV2(this, CheckoutType.getFromPaymentType(paymentType))
            }
        checkIfSignInIsRequired(paymentType)
    }

    fun userSignedIn(paymentType: PaymentType) {
        checkIfSignInIsRequired(paymentType)
    }

    fun setup() {
        toolbarTextLiveData.value = shopifyStoreRepository.getMyCartRes()
        setupCartBanners()
    }

    fun shippingOptionSelected(shippingSelection: ShippingSelection) {
        when (shippingSelection) {
            ShippingSelection.SHIP_TO_ME -> viewModelScope.launch {
                try {
                    clearPreviousStoreSelection()

                    storeLocatorRepository.updateCartItems(null)

                    performCheckout()
                } catch (e: Exception) {
                    logger.logError(LogHelper.getTAG(this), e.message, e)
                    checkForReductionCodeAndHandleException(e)
                }
            }
            ShippingSelection.SHIP_TO_STORE -> showStoreLocatorLiveEvent.call()
            else -> Unit
        }
    }

    fun manageButtonsVisibility() {
        val isCartEmpty = (productsLiveData.value?.filterIsInstance<CartViewItem.Product>() ?: listOf()).isNullOrEmpty()
        val isDiscountAvailable =  showDiscountAndGiftCardsUseCase.areDiscountsEnabled()
        val isGiftCardAvailable =  showDiscountAndGiftCardsUseCase.areGiftCardsEnabled()

        discountLayoutVisibilityLiveData.value = !isCartEmpty && (isDiscountAvailable || isGiftCardAvailable)
        checkoutLayoutVisibilityLiveData.value = !isCartEmpty
        showDiscountButtonLiveData.value = isDiscountAvailable
        showGiftCardButtonLiveData.value = isGiftCardAvailable
    }

    private fun checkForReductionCodeAndHandleException(exception: Exception) {
        if (hasReductionCodeMessage(exception)) {
            handleDiscountUserException(UserException(errorMessageResId = 2131886257))
        } else {
            onError(exception)
        }
    }

    fun onProductVariantClicked(product: Storefront.Product, variantId: String?) {
        val cartProducts: List<CartItem> = cartRepository.getProductsLiveData().value ?: return

        cartProducts.firstOrNull { it.equals(product, variantId) }?.let {
            showQuickUpdateLiveEvent.postValue(it)
        }
    }

    fun performCheckout() {
        cartLoadingLiveData.postValue(true)

        job = viewModelScope.launch {
            try {
                checkoutRepository.checkout().let {
                    checkCheckoutOptions(it)
                }
            } catch (throwable: Exception) {
                onError(throwable)
            } finally {
                cartLoadingLiveData.postValue(false)
            }
        }
    }

    fun onGiftWithPurchaseBannerClicked() {
        showGiftWithPurchaseDialogLiveData.postValue(true)
    }

    fun cancelThrottle() {
        checkoutRepository.cancelCheckoutCreation()
        job?.cancel()
    }

    fun onRemoveItemClicked(item: CartItem) {
        cartLoadingLiveData.postValue(true)
        viewModelScope.launch {
            removeItemFromCart(item)
            cartLoadingLiveData.postValue(false)
        }
    }

    internal suspend fun removeItemFromCart(item: CartItem) {
        cartRepository.removeItem(
            cartItem = item,
            discountExceptionHandler = getDiscountExceptionHandler(),
            cartAnalyticsParams = CartAnalyticsParams(
                cartUpdateSource = CartUpdateSource.delete,
                cartUpdateType = CartUpdateType.product_removed,
                cartId = checkoutRepository.getCheckout()?.cartRawId
            )
        )
    }

}
