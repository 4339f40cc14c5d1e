package co.belvirex.app.cart.modules.cart

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.cart.data.remote.repository.OrderProtectionRepositoryInterface
import co.belvirex.app.cart.domain.usecases.FetchOrderProtectionQuoteUseCase
import co.belvirex.app.cart.domain.usecases.OrderProtectionUseCasesInterface
import co.belvirex.app.cart.modules.cartcustomblocks.CartCustomBlocksCacheInterface
import co.belvirex.app.cart.modules.cartcustomblocks.CartCustomBlocksMapper
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.app.cart.utils.usecases.ShowDiscountAndGiftCardsUseCase
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.checkoutrouting.CheckoutRoutingRepository
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepositoryInterface
import co.belvirex.app.utils.repositories.freegift.FreeGiftRepositoryInterface
import co.belvirex.app.utils.repositories.giftengine.GiftEngineRepository
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase
import co.belvirex.app.utils.usecases.checkout.GetCheckoutDestinationUseCase
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.pokos.CartCustomBlock
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse

import kotlinx.coroutines.launch

/**
 * ViewModel for the Cart screen.
 *
 * Provides the LiveData for the cart, and wires calls to the
 * underlying [CartRepositoryInterface] and [CheckoutRepositoryInterface].
 */
internal class CartViewModel(
    internal var logger: LogHelperInterface,
    internal val cartRepository: CartRepositoryInterface,
    internal val checkoutRepository: CheckoutRepositoryInterface,
    private val belvirexConfiguration: BelvirexConfigurationInterface,
    private val checkoutRoutingRepository: CheckoutRoutingRepository,
    internal val loyaltyRepository: LoyaltyRepositoryInterface,
    private val resourceRepository: ResourceRepositoryInterface,
    freeGiftRepository: FreeGiftRepositoryInterface,
    private val shopifyStoreRepository: ShopifyStoreRepositoryInterface,
    private val analyticsHelper: AnalyticsInterface,
    internal val wishlistRepository: WishlistRepositoryInterface,
    internal val rawIdHelper: RawIdHelperInterface,
    private val userRepository: UserRepositoryInterface,
    private val storeLocatorRepository: StoreLocatorRepositoryInterface,
    private val giftEngineRepository: GiftEngineRepository,
    private val orderProtectionRepository: OrderProtectionRepositoryInterface,
    private val orderProtectionUseCases: OrderProtectionUseCasesInterface,
    private val showDiscountAndGiftCardsUseCase: ShowDiscountAndGiftCardsUseCase,
    private val getCheckoutDestinationUseCase: GetCheckoutDestinationUseCase,
    internal val fetchOrderProtectionQuoteUseCase: FetchOrderProtectionQuoteUseCase,
    private val preferencesHelper: PreferencesHelperInterface,
    private val belvirexBaseApplication: BelvirexBaseApplication,
    private val pendingDiscountsRepository: PendingDiscountsRepositoryInterface,
    private val cartCustomBlocksCache: CartCustomBlocksCacheInterface,
    private val cartCustomBlocksMapper: CartCustomBlocksMapper,
    private val removeDiscountsUseCase: RemoveDiscountsUseCase,
    private val shopifyProductsDataSource: ShopifyProductsDataSource,
    private val addToCartFromCustomBlockUseCase: AddToCartFromCustomBlockUseCaseInterface,
    private val removeCustomBlockCartItemsUseCase: RemoveCustomBlockCartItemsUseCaseInterface,
    private val multiCurrencyRepository: MultiCurrencyRepositoryInterface,
    private val pagesRepository: PagesRepositoryInterface?,
    private val themesRepository: ThemesRepositoryInterface,
    private val themeV2Colors: ThemeV2Colors,
    private val featureFlagRepository: FeatureFlagRepositoryInterface,
) : ViewModel() {
    val hideCartImageBannerLiveData = SingleLiveEvent<Boolean>()

    var routeProtectionQuoteLiveDataFailure: SingleLiveEvent<Exception> = SingleLiveEvent()

    val itemsCountLiveData = cartRepository.itemsCountLiveData
    val subtotalLiveData = cartRepository.subtotalLiveData
    val paymentDueLiveData = checkoutRepository.paymentDueCurrencyLiveData
    val discountCodesLiveData = checkoutRepository.discountCodesLiveData
    val giftCardMessageLiveData = getGiftCardMessage()
    val hasDiscountLiveData = checkoutRepository.hasDiscountLiveData
    val toolbarTextLiveData = MutableLiveData<Int>()
    val discountErrorLiveData = MutableLiveData<String>()
    val checkoutCreationErrorLiveData = MutableLiveData<Int>()
    val freeGiftRemovedMessageLiveData = freeGiftRepository.freeGiftRemovedMessageLiveData
    val giftCardErrorLiveData = MutableLiveData<String>()
    val startLoginLiveEvent = SingleLiveEvent<PaymentType>()
    val startCheckoutLiveEvent = SingleLiveEvent<CheckoutNavigation>()
    val showPaymentOptionsLiveEvent = SingleLiveEvent<List<PaymentType>>()
    val showShippingOptionsLiveEvent = SingleLiveEvent<Unit>()
    val showStoreLocatorLiveEvent = SingleLiveEvent<Unit>()
    val showQuickUpdateLiveEvent = SingleLiveEvent<CartItem>()
    val showQueueDialogInfoLiveData = SingleLiveEvent<Pair<Boolean, List<String>>>()
    val shouldShowMyRewardsButton = MutableLiveData<Boolean>()

    val isCheckoutBeingThrottledLiveData = if (belvirexBaseApplication.appStartUpRepository.isInitialized) {
        checkoutRepository.isCheckoutBeingThrottledLiveData
    } else {
        null
    }

    val rewardsBalanceLiveData = loyaltyRepository.getPointsBalance().asLiveData()
    val showLoyaltyDotHighlightLiveData = loyaltyRepository.getHasRewardToApply().asLiveData()
    val showSwipeButtonLiveEvent = SingleLiveEvent<Boolean>()
    val showAddItemsFromFavLiveEvent = SingleLiveEvent<Boolean>()
    val favItemsQuantityLiveEvent = SingleLiveEvent<Int>()
    val refreshProductAtIndexLiveEvent = SingleLiveEvent<Int>()
    val showDiscountCodeDialogLiveEvent = SingleLiveEvent<List<String>>()
    val checkoutUpdateErrorLiveData = checkoutRepository.checkoutUpdateErrorLiveEvent
    val checkoutLoadingStateLiveData = checkoutRepository.checkoutLoadingLiveData
    val showGiftWithPurchaseBannerLiveData = SingleLiveEvent<String>()
    val showGiftWithPurchaseDialogLiveData = SingleLiveEvent<Boolean>()
    val showCartCustomHeaderLiveData: SingleLiveEvent<CartCustomBlock> =
        SingleLiveEvent()

    init {
        showCartCustomTrailingProductItemLiveData = SingleLiveEvent()
        checkoutCreatedEvent = checkoutRepository.checkoutCreatedEvent
        showWishlistAddSelectorDialogLiveData = SingleLiveEvent()
        showWishlistRemoveSelectorDialogLiveData = SingleLiveEvent()
        showDiscountButtonLiveData = MutableLiveData()
        showGiftCardButtonLiveData = MutableLiveData()
        checkoutLayoutVisibilityLiveData = MutableLiveData()
        discountLayoutVisibilityLiveData = MutableLiveData()
        showCustomBlockProductLiveEvent = SingleLiveEvent()
        showToastLiveEvent = SingleLiveEvent()
        scrollLiveEvent = SingleLiveEvent()
        showShopPayButtonLiveData =
            cartRepository.productsLiveData.map { items ->
                belvirexConfiguration.getThemeOptions()?.isShopPayEnabledCart.orFalse() && items.none {
                    it.isSubscription
                }
            }

        checkoutChangeListener = MediatorLiveData().apply {
            addSource(
                itemsCountLiveData,
                CartViewModelSamAndroidxLifecycleObserverClosure0(CartViewModelCheckoutChangeListenerClosure1x1(this)),
            )
            addSource(
                checkoutLoadingStateLiveData,
                CartViewModelSamAndroidxLifecycleObserverClosure0(CartViewModelCheckoutChangeListenerClosure1x2(this)),
            )
        }
        checkoutWarningMessageLiveData = checkoutRepository.checkoutWarningMessage
        toggleItemLiveData = MutableLiveData()

        productsLiveData = MediatorLiveData<List<CartViewItem>>().apply {
            addSource(cartRepository.productsLiveData) { list ->
                if (cartRepository.products.isEmpty()) {
                    hideCartImageBannerLiveData.postValue(true)
                }
                value = getCartProducts(list!!, toggleItemLiveData.value)
            }
            addSource(
                toggleItemLiveData,
                CartViewModelSamAndroidxLifecycleObserverClosure0(
                    CartViewModelProductsLiveDataClosure1x2(this, this@CartViewModel),
                ),
            )
        }
        cartLoadingLiveData = MutableLiveData()

        loadingLiveData = MediatorLiveData().apply {
            if (featureFlagRepository.shouldUseShopifyAsSourceOfTruthForCartItems()) {
                addSource(
                    cartLoadingLiveData,
                    CartViewModelSamAndroidxLifecycleObserverClosure0(
                        CartViewModelLoadingLiveDataClosure1x1(this, this@CartViewModel),
                    ),
                )
                addSource(
                    checkoutLoadingStateLiveData,
                    CartViewModelSamAndroidxLifecycleObserverClosure0(
                        CartViewModelLoadingLiveDataClosure1x2(this, this@CartViewModel),
                    ),
                )
            } else {
                addSource(
                    cartLoadingLiveData,
                    CartViewModelSamAndroidxLifecycleObserverClosure0(CartViewModelLoadingLiveDataClosure1x3(this)),
                )
            }
        }

        setupLoyaltyRewards()

        // Fetch order protection quote
        if (orderProtectionRepository.isEnabled) {
            cartLoadingLiveData.postValue(true)
            viewModelScope.launch {
                val protectionQuote = fetchOrderProtectionQuoteUseCase()
                val shouldEnable = if (preferencesHelper.isDefaultProtectionToggleStateChecked) {
                    true
                } else {
                    cartRepository.products.any { it.isRouteProtection }
                }
                toggleOrderProtection(shouldEnable, protectionQuote)
                cartLoadingLiveData.postValue(false)
            }
        }
    }
}
