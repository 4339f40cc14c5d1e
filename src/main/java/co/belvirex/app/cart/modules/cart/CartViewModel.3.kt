package co.belvirex.app.cart.modules.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.cart.data.remote.repository.OrderProtectionRepositoryInterface
import co.belvirex.app.cart.domain.usecases.OrderProtectionUseCasesInterface
import co.belvirex.app.cart.modules.cartcustomblocks.CartCustomBlocksCacheInterface
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.models.app.ObjectResult
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.cart.OrderProtectionQuote
import co.belvirex.app.utils.extensions.shopify.getImageUrl
import co.belvirex.app.utils.helpers.PreferenceUtility
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.customer.CustomerRepositoryInterface
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.commondomain.customblock.ScrollEvent
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.pokos.CartCustomBlock
import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.extensions.kotlin.addAsFirst
import kotlinx.coroutines.launch
import java.math.BigDecimal

class CartViewModel(
    internal val cartRepository: CartRepositoryInterface,
    private val orderProtectionRepository: OrderProtectionRepositoryInterface,
    private val orderProtectionUseCases: OrderProtectionUseCasesInterface,
    private val cartCustomBlocksCache: CartCustomBlocksCacheInterface,
    private val themesRepository: ThemesRepositoryInterface,
    customerRepository: CustomerRepositoryInterface,
    preferenceUtility: PreferenceUtility,
) : ViewModel() {

    val themeV2Colors = ThemeV2Colors()

    private fun getCartVariantImages(): List<String> =
        cartRepository.getProductsLiveData().value?.mapNotNull { it.variant.getImageUrl() } ?: emptyList()

    fun getThemeColorsV1(): ColorsV1.ThemeColorsV1? = themesRepository.getThemeColorsV1()

    fun clearCustomBlocksCache() {
        cartCustomBlocksCache.clear()
    }

    val hideCartImageBannerLiveData = SingleLiveEvent<Boolean>()

    var routeProtectionQuoteLiveDataFailure = SingleLiveEvent<Exception>()

    // Builds the displayed cart list: gift items become GWPItem, standard products become Product,
    // the OrderProtectionToggle is prepended when the list is not empty and toggleItem is set,
    // and the route protection item (RouteItem) is appended last.
    internal fun getCartProducts(
        newCartItems: List<CartItem>,
        toggleItem: CartViewItem.OrderProtectionToggle?,
    ): List<CartViewItem> {
        var routeProtectionItem: CartViewItem.RouteItem? = null
        return newCartItems
            .filter { it.count != 0 }
            .mapNotNull {
                when {
                    it.isFreeGift -> CartViewItem.GWPItem(it)
                    it.isRouteProtection -> {
                        routeProtectionItem = CartViewItem.RouteItem(it, getOrderProtectionIcon())
                        null
                    }
                    else -> CartViewItem.Product(it)
                }
            }
            .toMutableList()
            .apply {
                if (isNotEmpty() && toggleItem != null) {
                    addAsFirst(toggleItem)
                }
            }
            .apply {
                val hasRouteProtection = routeProtectionItem
                when {
                    isEmpty() -> {
                        add(CartViewItem.EmptyItem)
                        // remove route protection from cart if there is no any products
                        hasRouteProtection?.run {
                            viewModelScope.launch {
                                orderProtectionUseCases.deleteFromProducts(item)
                            }
                        }
                    }

                    hasRouteProtection != null -> add(hasRouteProtection)
                }
            }
    }

    val itemsCountLiveData: LiveData<Int> = cartRepository.getItemsCountLiveData()
    val subtotalLiveData: LiveData<BigDecimal> = cartRepository.getSubtotalLiveData()
    val paymentDueLiveData: LiveData<String> = cartRepository.getPaymentDueTodayLiveData()
    val discountCodesLiveData = cartRepository.getDiscountCodesLiveData()
    val giftCardMessageLiveData: LiveData<String?> = cartRepository.getGiftCardAppliedMessageLiveData()
    val hasDiscountLiveData: LiveData<Boolean> = cartRepository.getIsDiscountAppliedLiveData()
    val toolbarTextLiveData = MutableLiveData<Int>()
    val discountErrorLiveData = MutableLiveData<String>()
    val checkoutCreationErrorLiveData = MutableLiveData<Int>()
    val freeGiftRemovedMessageLiveData = cartRepository.getFreeGiftRemovedMessageLiveData()
    val giftCardErrorLiveData = MutableLiveData<String>()
    val startLoginLiveEvent = SingleLiveEvent<PaymentType>()
    val startCheckoutLiveEvent = SingleLiveEvent<CheckoutNavigation>()
    val showPaymentOptionsLiveEvent = SingleLiveEvent<List<PaymentType>>()
    val showShippingOptionsLiveEvent = SingleLiveEvent<Unit>()
    val showStoreLocatorLiveEvent = SingleLiveEvent<Unit>()
    val showQuickUpdateLiveEvent = SingleLiveEvent<CartItem>()
    val showQueueDialogInfoLiveData = SingleLiveEvent<Pair<Boolean, List<String>?>>()
    val shouldShowMyRewardsButton = MutableLiveData(isRewardsOnlyAvailableFromCart && customerRepository.isAuthenticated())
    val isCheckoutBeingThrottledLiveData = cartRepository.getCheckoutThrottledLiveData()
    val rewardsBalanceLiveData: LiveData<Int> = customerRepository.getRewardsBalanceLiveData()
    val showLoyaltyDotHighlightLiveData = customerRepository.getLoyaltyDotHighlightLiveData(
        customerRepository.isAuthenticated() && preferenceUtility.getBoolean(PreferenceUtility.Key.LOYALTY_DOT_HIGHLIGHT)
    )

    val showSwipeButtonLiveEvent = SingleLiveEvent<Boolean>()
    val showAddItemsFromFavLiveEvent = SingleLiveEvent<Boolean>()
    val favItemsQuantityLiveEvent = SingleLiveEvent<Int>()
    val refreshProductAtIndexLiveEvent = SingleLiveEvent<Int>()
    val showDiscountCodeDialogLiveEvent = SingleLiveEvent<List<String>>()
    val checkoutUpdateErrorLiveData = SingleLiveEvent<UserException>()

    val checkoutLoadingStateLiveData: LiveData<CheckoutLoadingState> = cartRepository.getCheckoutLoadingStateLiveData()
    val showGiftWithPurchaseBannerLiveData = SingleLiveEvent<String>()
    val showGiftWithPurchaseDialogLiveData = SingleLiveEvent<Boolean>()
    val showCartCustomHeaderLiveData = SingleLiveEvent<CartCustomBlock>()
    val showCartCustomTrailingProductItemLiveData = SingleLiveEvent<CartViewItem.CustomViewItem>()
    val checkoutCreatedEvent = SingleLiveEvent<Unit>()

    val showWishlistAddSelectorDialogLiveData = SingleLiveEvent<AddToWishlistParameter>()
    val showWishlistRemoveSelectorDialogLiveData = SingleLiveEvent<RemoveFromWishlistParameter>()
    val showDiscountButtonLiveData = MutableLiveData<Boolean>()
    val showGiftCardButtonLiveData = MutableLiveData<Boolean>()
    val checkoutLayoutVisibilityLiveData = MutableLiveData<Boolean>()
    val discountLayoutVisibilityLiveData = MutableLiveData<Boolean>()
    val showCustomBlockProductLiveEvent = SingleLiveEvent<ProductWithIntentParams>()
    val showToastLiveEvent = SingleLiveEvent<Pair<String, ToastType>>()
    val scrollLiveEvent = SingleLiveEvent<ScrollEvent?>()

    val showShopPayButtonLiveData: LiveData<Boolean> = cartRepository.getDisplayShopPayButtonLiveData()

    val checkoutChangeListener: MediatorLiveData<Unit> = cartRepository.getCheckoutChangeListener()
    val checkoutWarningMessageLiveData: LiveData<String> = cartRepository.getCheckoutWarningLiveData()

    internal var toggleItemLiveData = MutableLiveData<CartViewItem.OrderProtectionToggle?>()

    val productsLiveData = MediatorLiveData<List<CartViewItem>>().apply {
        addSource(toggleItemLiveData) {
            val newItems = cartRepository.getProductsLiveData().value ?: return@addSource
            postValue(getCartProducts(newItems, it))
        }
        addSource(cartRepository.getProductsLiveData()) {
            postValue(getCartProducts(it, toggleItemLiveData.value))
        }
    }

    internal val cartLoadingLiveData = MutableLiveData(false)

    // Loading while either the cart or the checkout is loading
    val loadingLiveData = MediatorLiveData<Boolean>().apply {
        fun isCheckoutLoading(state: CheckoutLoadingState? = checkoutLoadingStateLiveData.value) =
            state is CheckoutLoadingState.Loading

        value = false
        addSource(cartLoadingLiveData) { isLoadingCart ->
            value = isLoadingCart || isCheckoutLoading(checkoutLoadingStateLiveData.value)
        }
        addSource(checkoutLoadingStateLiveData) { state ->
            value = cartLoadingLiveData.value == true || isCheckoutLoading(state)
        }
    }

    fun toggleOrderProtection(isActive: Boolean, quoteResult: ObjectResult<OrderProtectionQuote>? = null) {
        toggleItemLiveData.postValue(
            CartViewItem.OrderProtectionToggle(
                isActive = isActive,
                isError = false,
            )
        )

        if (isActive) getRouteProtectionQuote(isActive, quoteResult) else removeRouteProtectionItem()
    }

    private fun getRouteProtectionQuote(isActive: Boolean, quoteResult: ObjectResult<OrderProtectionQuote>? = null) {
        if (isActive) {
            cartLoadingLiveData.postValue(true)

            viewModelScope.launch(block = CartViewModelGetRouteProtectionQuoteClosure(quoteResult, this))
        }
    }

    private fun getOrderProtectionIcon(): String = orderProtectionRepository.getOrderProtectionData()?.iconUrl.orEmpty()
}
