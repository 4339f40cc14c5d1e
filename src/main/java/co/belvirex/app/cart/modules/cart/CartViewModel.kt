/*
 * Backs the cart screen by turning cart, checkout, loyalty, wishlist and order protection
 * repository state into LiveData for the UI, and by turning UI actions into coroutine calls on
 * those repositories. Most actions set cartLoadingLiveData to true, launch in viewModelScope and
 * set it to false when done. productsLiveData is rebuilt by getCartProducts whenever the
 * repository product list or the order protection toggle changes, so the toggle row and route
 * protection item follow the cart contents. Checkout goes through checkout creation, payment
 * option routing, an optional sign-in and finally a destination event; failures pass through
 * onError, which maps exceptions to string resources on checkoutCreationErrorLiveData. Order
 * protection is set up once in init and quoted again after each quantity increase or decrease
 * while its toggle is checked.
 */
package co.belvirex.app.cart.modules.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.cart.R
import co.belvirex.app.cart.data.remote.repository.OrderProtectionRepository
import co.belvirex.app.cart.data.remote.repository.OrderProtectionRepositoryInterface
import co.belvirex.app.cart.domain.usecases.FetchOrderProtectionQuoteUseCase
import co.belvirex.app.cart.domain.usecases.OrderProtectionUseCases
import co.belvirex.app.cart.domain.usecases.OrderProtectionUseCasesInterface
import co.belvirex.app.cart.modules.cartcustomblocks.CartCustomBlocksCache
import co.belvirex.app.cart.modules.cartcustomblocks.CartCustomBlocksCacheInterface
import co.belvirex.app.cart.modules.cartcustomblocks.CartCustomBlocksMapper
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.app.cart.utils.usecases.ShowDiscountAndGiftCardsUseCase
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.models.app.ObjectResult
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.cart.OrderProtectionQuote
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.CheckoutType
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.extensions.shopify.getImageUrl
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.checkoutrouting.CheckoutRoutingRepository
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepositoryInterface
import co.belvirex.app.utils.repositories.freegift.FreeGiftRepository
import co.belvirex.app.utils.repositories.freegift.FreeGiftRepositoryInterface
import co.belvirex.app.utils.repositories.giftengine.GiftEngineRepository
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepository
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.app.utils.sealeds.exceptions.CheckoutCreationException
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase
import co.belvirex.app.utils.usecases.checkout.GetCheckoutDestinationUseCase
import co.belvirex.commondomain.customblock.ScrollEvent
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface
import co.belvirex.commonui.enums.ShippingSelection
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import co.belvirex.commonui.pokos.CartCustomBlock
import co.belvirex.commonui.pokos.CartCustomHeader
import co.belvirex.commonui.pokos.CartCustomProductsList
import co.belvirex.commonui.pokos.CartPage
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.wishlist.Wishlist
import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import co.belvirex.multiplatform.models.pages.PageInfo
import co.belvirex.multiplatform.models.pages.cart.CartPageSettings
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.addAsFirst
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.orTrue
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartAddType
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.ProductViewSource
import com.belvirex.tracker.events.StaticPosition
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistUpdateSource
import com.shopify.buy3.Storefront
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

private const val REDUCTION_CODE_MESSAGE = "Reduction code"

/**
 * Each constructor parameter has a default taken from a singleton object, a new instance or an
 * application component, so the view model can be built with no arguments, and passing a parameter
 * replaces only that dependency. Defaults are evaluated in parameter order, so a passed
 * belvirexBaseApplication feeds the defaults of pendingDiscountsRepository,
 * addToCartFromCustomBlockUseCase and pagesRepository. loyaltyRepository,
 * removeCustomBlockCartItemsUseCase, themesRepository and themeV2Colors still call
 * BelvirexBaseApplication.getInstance() directly. freeGiftRepository is a plain parameter, not a
 * property; it is read only to initialise freeGiftRemovedMessageLiveData.
 */
class CartViewModel(
    var logger: LogHelperInterface = LogHelper,
    val cartRepository: CartRepositoryInterface = CartRepository,
    val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val checkoutRoutingRepository: CheckoutRoutingRepository = CheckoutRoutingRepository,
    val loyaltyRepository: LoyaltyRepositoryInterface = BelvirexBaseApplication.getInstance().loyaltyFeature.loyaltyRepository,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    freeGiftRepository: FreeGiftRepositoryInterface = FreeGiftRepository,
    private val shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository,
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val storeLocatorRepository: StoreLocatorRepositoryInterface = StoreLocatorRepository,
    private val giftEngineRepository: GiftEngineRepository = GiftEngineRepository(),
    private val orderProtectionRepository: OrderProtectionRepositoryInterface = OrderProtectionRepository(),
    private val orderProtectionUseCases: OrderProtectionUseCasesInterface = OrderProtectionUseCases(),
    private val showDiscountAndGiftCardsUseCase: ShowDiscountAndGiftCardsUseCase = ShowDiscountAndGiftCardsUseCase(),
    private val getCheckoutDestinationUseCase: GetCheckoutDestinationUseCase = GetCheckoutDestinationUseCase(),
    val fetchOrderProtectionQuoteUseCase: FetchOrderProtectionQuoteUseCase = FetchOrderProtectionQuoteUseCase(),
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val belvirexBaseApplication: BelvirexBaseApplication = BelvirexBaseApplication.getInstance(),
    private val pendingDiscountsRepository: PendingDiscountsRepositoryInterface = belvirexBaseApplication.repositoryComponent.pendingDiscountsRepository,
    private val cartCustomBlocksCache: CartCustomBlocksCacheInterface = CartCustomBlocksCache(),
    private val cartCustomBlocksMapper: CartCustomBlocksMapper = CartCustomBlocksMapper,
    private val removeDiscountsUseCase: RemoveDiscountsUseCase = RemoveDiscountsUseCase(),
    private val shopifyProductsDataSource: ShopifyProductsDataSource = ShopifyProductsDataSource,
    private val addToCartFromCustomBlockUseCase: AddToCartFromCustomBlockUseCaseInterface = belvirexBaseApplication.appComponent.addToCartFromCustomBlockUseCase,
    private val removeCustomBlockCartItemsUseCase: RemoveCustomBlockCartItemsUseCaseInterface = BelvirexBaseApplication.getInstance().appComponent.removeCustomBlockCartItemsUseCase,
    private val multiCurrencyRepository: MultiCurrencyRepositoryInterface = MultiCurrencyRepository,
    private val pagesRepository: PagesRepositoryInterface = belvirexBaseApplication.repositoryComponent.pagesRepository,
    private val themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.getInstance().repositoryComponent.themesRepository,
    val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors,
    private val featureFlagRepository: FeatureFlagRepositoryInterface = FeatureFlagRepository
) : ViewModel() {

    // These texts match the messages logged when a custom block add to cart, product open or
    // remove from cart action fails with an exception that is not a UserException.
    companion object {
        const val ADD_TO_CART_ERROR = "failed addToCart"
        const val FETCH_AND_SHOW_PRODUCT_ERROR = "failed fetchAndShowProduct"
        const val REMOVE_FROM_CART_ERROR = "failed removeFromCart"
    }

    // Holds the most recent coroutine launched by applyDiscount, removeInlineSelectorDiscount,
    // applyGiftCard, performCheckout or removeDiscountsOnCustomBlockAction, so that cancelThrottle
    // can cancel it. Each of these launches overwrites the reference, so only the latest one can
    // be cancelled from here.
    private var job: Job? = null

    // Posted true when the repository product list is empty, both from the productsLiveData source
    // and from setupCartBanners; this class never posts false.
    val hideCartImageBannerLiveData = SingleLiveEvent<Boolean>()

    // Receives the exception when addRouteItem gets a failed route item lookup; it is set with
    // value, not postValue, so that write has to happen on the main thread.
    var routeProtectionQuoteLiveDataFailure: SingleLiveEvent<Exception> = SingleLiveEvent()

    // These fields expose repository LiveData instances directly, so the UI observes the same
    // objects the repositories update and this class adds no mapping of its own.
    val itemsCountLiveData = cartRepository.itemsCountLiveData
    val subtotalLiveData = cartRepository.subtotalLiveData
    val paymentDueLiveData = checkoutRepository.paymentDueCurrencyLiveData
    val discountCodesLiveData = checkoutRepository.discountCodesLiveData
    // Filled by calling getGiftCardMessage during property initialisation; this works because
    // checkoutRepository is a constructor property and already set at this point.
    val giftCardMessageLiveData = getGiftCardMessage()
    val hasDiscountLiveData = checkoutRepository.hasDiscountLiveData
    // Holds the string resource id returned by shopifyStoreRepository.getMyCartRes, written in
    // setup.
    val toolbarTextLiveData = MutableLiveData<Int>()
    val discountErrorLiveData = MutableLiveData<String>()
    // Carries string resource ids, not texts; onError posts here only when it can map an exception
    // to a message.
    val checkoutCreationErrorLiveData = MutableLiveData<Int>()
    val freeGiftRemovedMessageLiveData = freeGiftRepository.freeGiftRemovedMessageLiveData
    val giftCardErrorLiveData = MutableLiveData<String>()
    val startLoginLiveEvent = SingleLiveEvent<PaymentType>()
    val startCheckoutLiveEvent = SingleLiveEvent<CheckoutNavigation>()
    val showPaymentOptionsLiveEvent = SingleLiveEvent<List<PaymentType>>()
    val showShippingOptionsLiveEvent = SingleLiveEvent<Unit>()
    val showStoreLocatorLiveEvent = SingleLiveEvent<Unit>()
    val showQuickUpdateLiveEvent = SingleLiveEvent<CartItem>()
    // Pairs the throttled flag with the image URLs of the cart variants, for the queue dialog.
    // onCheckoutBeingThrottledChanged posts here only when the flag differs from the last stored
    // one.
    val showQueueDialogInfoLiveData = SingleLiveEvent<Pair<Boolean, List<String>>>()
    // Set to false by setupLoyaltyRewards when the theme hides the loyalty icon; otherwise the
    // can-redeem values collected by LoyaltyRewardsCollector are handed to that collector.
    val shouldShowMyRewardsButton = MutableLiveData<Boolean>()

    // Chosen once at construction: if the app start-up repository is not initialised yet, the
    // field stays null for the life of this view model, so observers must handle null.
    val isCheckoutBeingThrottledLiveData = if (belvirexBaseApplication.appStartUpRepository.isInitialized) {
        checkoutRepository.isCheckoutBeingThrottledLiveData
    } else {
        null
    }

    // Both flows become LiveData through asLiveData. Collection starts when the LiveData gains an
    // observer and stops once it has had no observer for the default timeout.
    val rewardsBalanceLiveData = loyaltyRepository.getPointsBalance().asLiveData()
    val showLoyaltyDotHighlightLiveData = loyaltyRepository.getHasRewardToApply().asLiveData()
    val showSwipeButtonLiveEvent = SingleLiveEvent<Boolean>()
    val showAddItemsFromFavLiveEvent = SingleLiveEvent<Boolean>()
    val favItemsQuantityLiveEvent = SingleLiveEvent<Int>()
    // Carries a position in productsLiveData, which includes the toggle row when there is one. It
    // is written with value from viewModelScope coroutines, which run on the main dispatcher.
    val refreshProductAtIndexLiveEvent = SingleLiveEvent<Int>()
    val showDiscountCodeDialogLiveEvent = SingleLiveEvent<List<String>>()
    val checkoutUpdateErrorLiveData = checkoutRepository.checkoutUpdateErrorLiveEvent
    val checkoutLoadingStateLiveData = checkoutRepository.checkoutLoadingLiveData
    val showGiftWithPurchaseBannerLiveData = SingleLiveEvent<String>()
    val showGiftWithPurchaseDialogLiveData = SingleLiveEvent<Boolean>()
    // Besides showing the header block, its current value is read by logCustomBlockInteraction to
    // decide whether an interaction belongs to the header block.
    val showCartCustomHeaderLiveData: SingleLiveEvent<CartCustomBlock> =
        SingleLiveEvent()

    // These properties have no initializer and are assigned in init. Property initializers and
    // init blocks run in textual order, so the fields declared above, such as itemsCountLiveData
    // and checkoutLoadingStateLiveData, already exist when init uses them.
    val showCartCustomTrailingProductItemLiveData: SingleLiveEvent<CartViewItem.CustomViewItem>
    val checkoutCreatedEvent: SingleLiveEvent<Unit>
    val showWishlistAddSelectorDialogLiveData: SingleLiveEvent<AddToWishlistParameter>
    val showWishlistRemoveSelectorDialogLiveData: SingleLiveEvent<RemoveFromWishlistParameter>
    val showDiscountButtonLiveData: MutableLiveData<Boolean>
    val showGiftCardButtonLiveData: MutableLiveData<Boolean>
    val checkoutLayoutVisibilityLiveData: MutableLiveData<Boolean>
    val discountLayoutVisibilityLiveData: MutableLiveData<Boolean>
    val showCustomBlockProductLiveEvent: SingleLiveEvent<ProductWithIntentParams>
    val showToastLiveEvent: SingleLiveEvent<Pair<String, ToastType>>
    val scrollLiveEvent: SingleLiveEvent<ScrollEvent>
    val showShopPayButtonLiveData: LiveData<Boolean>
    // A MediatorLiveData that re-emits on changes to the item count and to the checkout loading
    // state; MediatorLiveData only listens to its sources while it has an active observer.
    val checkoutChangeListener: MediatorLiveData<Unit>
    val checkoutWarningMessageLiveData: LiveData<String>
    // Holds the order protection toggle row currently shown. It stays null until
    // toggleOrderProtection, addRouteItem or disableRouteItem posts a value, and each change makes
    // productsLiveData rebuild the list.
    var toggleItemLiveData: MutableLiveData<CartViewItem.OrderProtectionToggle>
    val productsLiveData: MediatorLiveData<List<CartViewItem>>
    // A plain flag, not a count: each action writes true at its start and false at its end, so
    // when actions overlap, the last write decides what is shown.
    val cartLoadingLiveData: MutableLiveData<Boolean>
    // Combines the loading sources chosen below; its own value is written by the named closures,
    // which get this mediator and, in the first branch, the view model.
    val loadingLiveData: MediatorLiveData<Boolean>

    init {
        // Starts assigning the properties declared without an initializer; each val must be
        // assigned exactly once here before anything reads it.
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
        // True only when the theme enables Shop Pay in the cart and no cart item is a
        // subscription. With themeOptions null, orFalse yields false. With [regular, subscription]
        // the result is false, and an empty list gives true when the theme flag is on, because
        // none() is true for an empty list.
        showShopPayButtonLiveData =
            cartRepository.productsLiveData.map { items ->
                belvirexConfiguration.themeOptions?.isShopPayEnabledCart.orFalse() && items.none {
                    it.isSubscription
                }
            }

        // Adds the item count and the checkout loading state as sources, each handled by a named
        // closure that receives this mediator.
        checkoutChangeListener = MediatorLiveData<Unit>().apply {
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

        // Rebuilds the displayed list from two sources: the repository product list and the toggle
        // row. Each source feeds getCartProducts with the latest value of the other.
        productsLiveData = MediatorLiveData<List<CartViewItem>>().apply {
            addSource(cartRepository.productsLiveData) { list ->
                if (cartRepository.products.isEmpty()) {
                    hideCartImageBannerLiveData.postValue(true)
                }
                // The non-null assertion throws if the repository emits null; the toggle passed is
                // whatever toggleItemLiveData holds right now, which may still be null.
                value = getCartProducts(list!!, toggleItemLiveData.value)
            }
            addSource(
                toggleItemLiveData,
                CartViewModelSamAndroidxLifecycleObserverClosure0(
                    CartViewModelProductsLiveDataClosure1x2(this, this@CartViewModel),
                ),
            )
        }
        // Assigned here because loadingLiveData below adds it as a source, and a val cannot be
        // read before it is assigned.
        cartLoadingLiveData = MutableLiveData()

        loadingLiveData = MediatorLiveData<Boolean>().apply {
            // The feature flag is read once at construction. With the flag on, both
            // cartLoadingLiveData and the checkout loading state feed loading; with it off, only
            // cartLoadingLiveData does. A later change of the flag does not rewire the sources.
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

        // Runs during construction, so the rewards button state is known before the screen calls
        // setup.
        setupLoyaltyRewards()

        // Fetch order protection quote
        if (orderProtectionRepository.isEnabled) {
            // When order protection is enabled, the quote is fetched once at start-up while
            // loading is shown. The toggle starts checked if the stored preference says so, or
            // otherwise only when the cart already holds a route protection item. The fetched
            // quote is then passed on so the toggle handling can use it.
            cartLoadingLiveData.postValue(true)
            viewModelScope.launch {
                val protectionQuote = fetchOrderProtectionQuoteUseCase()
                // For example, with the preference off and a cart of two ordinary items,
                // shouldEnable is false, so toggleOrderProtection(false, quote) goes to
                // removeRouteProtectionItem.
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

    // Only the Loading state counts; a null or any other state gives false. The default argument
    // reads the current value at call time.
    internal fun isCheckoutLoading(state: CheckoutLoadingState? = checkoutLoadingStateLiveData.value) =
        state is CheckoutLoadingState.Loading

    // Items whose variant has no image URL are skipped; the result is empty when the repository
    // list has no value yet.
    private fun getCartVariantImages(): List<String> =
        cartRepository.productsLiveData.value?.mapNotNull { it.variant.getImageUrl() } ?: emptyList()

    fun getThemeColorsV1(): ColorsV1.ThemeColorsV1? = themesRepository.themeColorsV1

    // Empties the custom blocks cache, which also holds the variables getCartPage passes to the
    // mapper.
    fun clearCustomBlocksCache() {
        cartCustomBlocksCache.clear()
    }

    // Builds the displayed cart list: gift items become GWPItem, standard products become Product,
    // the OrderProtectionToggle is prepended when the list is not empty and toggleItem is set,
    // and the route protection item (RouteItem) is appended last.
    internal fun getCartProducts(
        cartItems: List<CartItem>,
        toggleItem: CartViewItem.OrderProtectionToggle?,
    ): List<CartViewItem> {
        // The route protection item is captured as a side effect of mapNotNull, so it is left out
        // of the product rows and appended at the end. If several items are route protection, the
        // last one seen is kept.
        var routeProtectionItem: CartViewItem.RouteItem? = null
        return cartItems
            .filter { it.count != 0 }
            .mapNotNull {
                when {
                    // The free gift check comes first, so an item flagged as both free gift and
                    // route protection becomes a GWPItem and is never treated as the route item.
                    it.isFreeGift -> CartViewItem.GWPItem(it)
                    it.isRouteProtection -> {
                        // The icon is an empty string when the order protection repository has no
                        // data.
                        routeProtectionItem = CartViewItem.RouteItem(it, getOrderProtectionIcon())
                        null
                    }
                    else -> CartViewItem.Product(it)
                }
            }
            .toMutableList()
            .apply {
                // The list at this point holds no route item. A cart holding only a route
                // protection item therefore gets no toggle row.
                if (isNotEmpty() && toggleItem != null) {
                    addAsFirst(toggleItem)
                }
            }
            .apply {
                val hasRouteProtection = routeProtectionItem
                when {
                    // Example: the input [routeItem] maps to an empty list, so EmptyItem is added
                    // and a deletion of that route item is launched. The list returned is
                    // [EmptyItem].
                    isEmpty() -> {
                        add(CartViewItem.EmptyItem)
                        // remove route protection from cart if there is no any products
                        hasRouteProtection?.run {
                            // This runs from inside a LiveData source callback, so the deletion is
                            // launched in viewModelScope instead of being awaited.
                            viewModelScope.launch {
                                orderProtectionUseCases.deleteFromProducts(item)
                            }
                        }
                    }

                    // Appending here puts the route row after every product and gift row, and
                    // after the toggle row placed first.
                    hasRouteProtection != null -> add(hasRouteProtection)
                }
            }
    }

    // postValue applies on a later main-thread pass, so toggleItemLiveData.value, and with it
    // getOrderProtectionToggle, still returns the old row just after this call. The row posted
    // here is always clickable.
    fun toggleOrderProtection(isActive: Boolean, quoteResult: ObjectResult<OrderProtectionQuote>? = null) {
        toggleItemLiveData.postValue(
            CartViewItem.OrderProtectionToggle(
                isChecked = isActive,
                isClickable = true,
            )
        )

        // The quote result is forwarded only on the activate path; deactivation ignores it.
        if (isActive) getRouteProtectionQuote(isActive, quoteResult) else removeRouteProtectionItem()
    }

    // Does nothing when isActive is false. Otherwise it shows loading and launches the named
    // closure with the optional pre-fetched quote and this view model.
    private fun getRouteProtectionQuote(isActive: Boolean, quoteResult: ObjectResult<OrderProtectionQuote>? = null) {
        if (isActive) {
            cartLoadingLiveData.postValue(true)

            viewModelScope.launch(block = CartViewModelGetRouteProtectionQuoteClosure(quoteResult, this))
        }
    }

    // Falls back to an empty string when there is no order protection data or no icon URL.
    private fun getOrderProtectionIcon(): String = orderProtectionRepository.getOrderProtectionData()?.iconUrl.orEmpty()

    // Resolves the quote into a cart item through findRouteAsProduct and hands the result to
    // addRouteItem, which handles both success and failure.
    internal suspend fun getRouteAsProduct(
        orderProtectionQuote: OrderProtectionQuote
    ) {

        val routeItem =
            orderProtectionUseCases.findRouteAsProduct(orderProtectionQuote)

        addRouteItem(routeItem)
    }

    // Looks up the route row in the displayed list, which may be absent and then is passed as
    // null, and launches the named closure with it while loading is shown.
    private fun removeRouteProtectionItem() {

        val routeItem =
            productsLiveData.value?.firstOrNull { product -> product is CartViewItem.RouteItem }
                as? CartViewItem.RouteItem

        cartLoadingLiveData.postValue(true)

        viewModelScope.launch(block = CartViewModelRemoveRouteProtectionItemClosure(routeItem, this))
    }

    // On success, any RouteItem currently displayed is deleted before the new one is added, and
    // the toggle is posted as checked and clickable. On failure, the exception is written with
    // value, so this path has to run on the main thread.
    private suspend fun addRouteItem(routeItem: ObjectResult<CartItem>) {

        when (routeItem) {
            is ObjectResult.Success -> {

                productsLiveData.value
                    ?.filterIsInstance<CartViewItem.RouteItem>()
                    ?.firstOrNull()?.let {
                        orderProtectionUseCases.deleteFromProducts(it.item)
                    }

                orderProtectionUseCases.addRouteAsProduct(routeItem.data)
                toggleItemLiveData.postValue(CartViewItem.OrderProtectionToggle(true, true))
            }
            is ObjectResult.Failure -> {

                routeProtectionQuoteLiveDataFailure.value = routeItem.exception
            }
        }
    }

    // Unlike toggleOrderProtection(false), which leaves the row clickable, this posts the toggle
    // as unchecked and not clickable after starting the removal.
    fun disableRouteItem() {
        removeRouteProtectionItem()

        toggleItemLiveData.postValue(CartViewItem.OrderProtectionToggle(false, false))
    }


    // Example: with a stored value of (true, images), calling with true does nothing, while
    // calling with false posts (false, current images). While nothing is stored, first is null, so
    // any first call posts.
    fun onCheckoutBeingThrottledChanged(isCheckoutBeingThrottled: Boolean) {
        if (showQueueDialogInfoLiveData.value?.first != isCheckoutBeingThrottled) {
            val images = getCartVariantImages()
            showQueueDialogInfoLiveData.postValue(Pair(isCheckoutBeingThrottled, images))
        }
    }

    // Checkout creation is logged before routing. With store pickup enabled, the shipping choice
    // is asked first and shippingOptionSelected continues the flow; otherwise checkout starts at
    // once.
    fun checkout() {

        analyticsHelper.logCheckoutCreated(
            cartRepository,
            checkoutRepository
        )

        if (storeLocatorRepository.isStorePickupEnabled()) {
            showShippingOptionsLiveEvent.call()
        } else {
            performCheckout()
        }
    }

    // Skips checkout creation, payment option routing and the sign-in check, and goes straight to
    // the destination lookup for SHOP_PAY.
    fun checkoutWithShopPay() {

        analyticsHelper.logCheckoutCreated(
            cartRepository,
            checkoutRepository
        )

        postStartCheckout(PaymentType.SHOP_PAY)
    }

    // A UserException becomes a text on discountErrorLiveData, and any other exception goes to
    // onError. The finally block clears loading even when the job is cancelled through
    // cancelThrottle.
    fun applyDiscount(code: String) {
        cartLoadingLiveData.postValue(true)

        job = viewModelScope.launch {
            try {
                checkoutRepository.applyDiscount(listOf(code))
            } catch (e: UserException) {
                handleDiscountUserException(e)
            } catch (e: Exception) {
                onError(e)
            } finally {
                cartLoadingLiveData.postValue(false)
            }
        }
    }

    // The pending set is cleared after the attempt whether it succeeded or failed, so codes that
    // failed are not tried again on the next updateCheckout.
    private suspend fun applyPendingDiscounts(codes: List<String>) {
        try {
            checkoutRepository.applyDiscount(codes)
        } catch (e: UserException) {
            handleDiscountUserException(e)
        } catch (e: Exception) {
            onError(e)
        }
        pendingDiscountsRepository.clear()
    }

    // Errors are not split by type here: every exception, including a UserException, goes to
    // onError.
    fun removeInlineSelectorDiscount(codeToRemove: String) {
        cartLoadingLiveData.postValue(true)

        job = viewModelScope.launch {
            try {
                checkoutRepository.removeDiscount(codeToRemove)
            } catch (e: Exception) {
                onError(e)
            } finally {
                cartLoadingLiveData.postValue(false)
            }
        }
    }

    // A UserException is turned into text with the resource repository and a fixed resource id and
    // shown on giftCardErrorLiveData; any other exception goes to onError.
    fun applyGiftCard(giftCardNumber: String, giftCardPin: String) {
        cartLoadingLiveData.postValue(true)

        job = viewModelScope.launch {
            try {
                checkoutRepository.applyGiftCard(giftCardNumber, giftCardPin)
            } catch (userException: UserException) {
                giftCardErrorLiveData.postValue(userException.errorMessage(resourceRepository, 2131886377))
            } catch (exception: Exception) {
                onError(exception)
            } finally {
                cartLoadingLiveData.postValue(false)
            }
        }
    }

    // Example: with no checkout id, items in the cart and a Shopify cart data source, nothing is
    // logged. With no checkout id and an empty cart, the outer check is false, so the open is
    // logged.
    fun cartOpened(
        cartViewSource: CartViewSource,
        cartViewSourceId: String? = null,
        cartViewSourceTitle: String? = null
    ) {
        val products = cartRepository.products

        if (checkoutRepository.checkout?.id != null || products.isNotEmpty()) {
            // A Shopify cart without a checkout id is not logged as opened
            if (checkoutRepository.checkout?.id == null && checkoutRepository.isShopifyCartDataSource) {
                return
            }
        }
        analyticsHelper.logCartOpened(
            cartItems = products,
            checkout = checkoutRepository.checkout,
            cartViewSource = cartViewSource,
            cartViewSourceId = cartViewSourceId,
            cartViewSourceTitle = cartViewSourceTitle
        )
    }

    // Logs the close with the cart repository, whose current state the analytics helper reads.
    fun cartClosed() {
        analyticsHelper.logCartClosed(cartRepository)
    }

    // The V2 checkout event is logged only when a checkout exists; the sign-in check runs either
    // way.
    fun paymentMethodSelected(paymentType: PaymentType) {
        checkoutRepository.checkout
            ?.run {
                analyticsHelper.logCheckoutCreatedV2(this, CheckoutType.getFromPaymentType(paymentType))
            }
        checkIfSignInIsRequired(paymentType)
    }

    // Runs the same check again after login; if the routing repository still asks for sign-in, the
    // login event is posted again.
    fun userSignedIn(paymentType: PaymentType) {
        checkIfSignInIsRequired(paymentType)
    }

    // Writes toolbarTextLiveData with value, so this must be called on the main thread. The store
    // locator is initialised before the banners are set up.
    fun setup() {
        toolbarTextLiveData.value = shopifyStoreRepository.getMyCartRes()
        storeLocatorRepository.init() // the settings' store pick-up, which Checkout offers
        setupCartBanners()
    }

    // performCheckout launches its own coroutine, so this catch only sees failures from clearing
    // the store selection and updating the cart items. A failure whose message mentions a
    // reduction code becomes a discount error; other failures go to onError. Values other than the
    // two handled ones do nothing.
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

    // Only Product rows count as content, so a list holding just the toggle row and a GWPItem
    // counts as empty: both layouts are hidden, while the discount and gift card button flags
    // still follow availability. The values are set directly, so this must run on the main thread.
    fun manageButtonsVisibility() {
        val isCartEmpty = (productsLiveData.value?.filterIsInstance<CartViewItem.Product>() ?: listOf()).isNullOrEmpty()
        val isDiscountAvailable =  showDiscountAndGiftCardsUseCase.areDiscountsEnabled()
        val isGiftCardAvailable =  showDiscountAndGiftCardsUseCase.areGiftCardsEnabled()

        discountLayoutVisibilityLiveData.value = !isCartEmpty && (isDiscountAvailable || isGiftCardAvailable)
        checkoutLayoutVisibilityLiveData.value = !isCartEmpty
        showDiscountButtonLiveData.value = isDiscountAvailable
        showGiftCardButtonLiveData.value = isGiftCardAvailable
    }

    // Maps a reduction-code message to a fixed discount error resource shown through
    // discountErrorLiveData; anything else follows the general onError mapping.
    private fun checkForReductionCodeAndHandleException(exception: Exception) {
        if (hasReductionCodeMessage(exception)) {
            handleDiscountUserException(UserException(errorMessageResId = 2131886257))
        } else {
            onError(exception)
        }
    }

    // Returns quietly when the repository list has no value yet; otherwise it picks the first item
    // matching through the CartItem.equals(product, variantId) overload.
    fun onProductVariantClicked(product: Storefront.Product, variantId: String?) {
        val cartProducts: List<CartItem> = cartRepository.productsLiveData.value ?: return

        cartProducts.firstOrNull { it.equals(product, variantId) }?.let {
            showQuickUpdateLiveEvent.postValue(it)
        }
    }

    // After the checkout is created, the routing decision goes to checkCheckoutOptions.
    // Cancellation through cancelThrottle arrives as a CancellationException, which is an
    // Exception, so it reaches onError; it matches none of the mapped types, so it is only logged.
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

    // Posts true each time, with no check of the current value.
    fun onGiftWithPurchaseBannerClicked() {
        showGiftWithPurchaseDialogLiveData.postValue(true)
    }

    // Cancels the repository's checkout creation, then whatever coroutine job holds. That may be a
    // discount or gift card coroutine if one was launched after the checkout.
    fun cancelThrottle() {
        checkoutRepository.cancelCheckoutCreation()
        job?.cancel()
    }

    // Loading is cleared after removeItemFromCart returns; errors inside the removal go to the
    // discount exception handler given to the repository.
    fun onRemoveItemClicked(item: CartItem) {
        cartLoadingLiveData.postValue(true)
        viewModelScope.launch {
            removeItemFromCart(item)
            cartLoadingLiveData.postValue(false)
        }
    }

    // The cart id for analytics is null when there is no checkout yet.
    internal suspend fun removeItemFromCart(item: CartItem) {
        cartRepository.removeItem(
            cartItem = item,
            coroutineExceptionHandler = getDiscountExceptionHandler(),
            analyticsParams = CartAnalyticsParams(
                cartUpdateSource = CartUpdateSource.delete,
                cartUpdateType = CartUpdateType.product_removed,
                cartId = checkoutRepository.checkout?.cartRawId
            )
        )
    }


    // region Product Logic

    fun onFavoriteItemClicked(pos: Int) {
        (productsLiveData.value?.get(pos) as? CartViewItem.Product)?.cartItem?.let {
            // pos is a position in the displayed list, so it counts the toggle row when there is
            // one. Non-Product rows are ignored, and get(pos) throws if pos is out of range.
            if (!it.isFavorited) {
                addToWishlist(it, pos)
            } else {
                removeFromWishlist(it, pos)
            }
        }
    }

    // With multiple wishlists the user picks a list in a dialog; otherwise the item goes straight
    // into the single wishlist.
    private fun addToWishlist(cartItem: CartItem, cartItemIndex: Int) {
        if (wishlistRepository.supportsMultiWishlist) {
            showWishlistAddSelectorDialogLiveData.postValue(
                AddToWishlistParameter(
                    product = cartItem.product,
                    variantId = rawIdHelper.rawId(cartItem.variant),
                    wishlistAddType = WishlistAddType.cart,
                    checkoutRepository.checkout?.cartRawId,
                    wishlistSource = WishlistSource.cart,
                    wishlistUpdateSource = WishlistUpdateSource.cart
                )
            )
        } else {
            addToSingleWishlist(cartItem, cartItemIndex)
        }
    }

    // The favorite flag is set before the launch so the row can show the change at once; the named
    // closure gets the item, this view model and the row index.
    private fun addToSingleWishlist(cartItem: CartItem, cartItemIndex: Int) {
        cartItem.isFavorited = true
        viewModelScope.launch(block = CartViewModelAddToSingleWishlistClosure(cartItem, this, cartItemIndex))
    }

    // Example: when the variant is in exactly one list, it is removed directly, with the flag
    // cleared first and, on failure, recomputed from the repository. With zero or several lists,
    // the selector dialog is shown instead.
    private fun removeFromWishlist(cartItem: CartItem, cartItemIndex: Int) {
        val rawId = rawIdHelper.rawId(cartItem.variant)
        val wishlists = wishlistRepository.getWishlistsForProduct(variantId = rawId)
        if (wishlists.size == 1) {
            cartItem.isFavorited = false
            viewModelScope.launch {
                try {
                    wishlistRepository.removeVariantFromWishlist(
                        listId = wishlists.first().listId,
                        variantId = rawId,
                        product = cartItem.product,
                        wishlistName = WishlistUpdateSource.cart,
                        cartRawId = checkoutRepository.checkout?.cartRawId
                    )
                    refreshProductAtIndexLiveEvent.value = cartItemIndex
                } catch (error: java.lang.Exception) {
                    cartItem.isFavorited = wishlistRepository.isProductInAnyList(variantId = rawId)
                    refreshProductAtIndexLiveEvent.value = cartItemIndex
                }
            }
        } else {
            showWishlistRemoveSelectorDialogLiveData.postValue(
                RemoveFromWishlistParameter(
                    product = cartItem.product,
                    variantId = rawId,
                    wishlistUpdateSource = WishlistUpdateSource.cart,
                    sourceId = checkoutRepository.checkout?.cartRawId
                )
            )
        }
    }

    // Returns the launched Job. Lists are processed one after another, and the first failure skips
    // the rest, but updateFavorites runs afterwards in every case.
    fun removeFromWishlists(parameter: RemoveFromWishlistParameter, wishlists: List<Wishlist>) = viewModelScope.launch {
        try {
            wishlists.forEach {
                wishlistRepository.removeVariantFromWishlist(it.listId, parameter.variantId.orEmpty(), parameter.product, parameter.wishlistUpdateSource, parameter.sourceId)
            }
        } catch (error: java.lang.Exception) {
            logger.logError(LogHelper.getTAG(this@CartViewModel) + " @removeFromWishlists", error.message, error)
        }
        updateFavorites()
    }
    // endregion

    // region Discount Logic

    fun onDiscountCodeClicked() {
        // Falls back to an empty list when there is no checkout, so the dialog still opens.
        showDiscountCodeDialogLiveEvent.value = checkoutRepository.checkout?.applicableDiscountCodes
            ?: emptyList()
    }
    // endregion

    // region Checkout Logic
    fun updateCheckout() {
        // Pending discounts take precedence, and applying them already updates the checkout. A
        // refresh is skipped while the checkout is loading, and with no checkout nothing is
        // fetched. A refresh failure is only logged.
        cartLoadingLiveData.postValue(true)
        viewModelScope.launch {
            // Check if there are pending discounts to apply
            val discountsSet = pendingDiscountsRepository.get()
            val pendingDiscounts = discountsSet.toList()
            if (pendingDiscounts.isNotEmpty()) {
                applyPendingDiscounts(pendingDiscounts)
            } else if (checkoutRepository.checkoutLoadingLiveData.value == CheckoutLoadingState.Loading) {
                // Skip refresh, checkout already loading
            } else {
                checkoutRepository.checkout?.let { checkout ->
                    try {
                        checkoutRepository.fetchCheckout(checkoutId = checkout.id)
                    } catch (error: Exception) {
                        logger.logError(LogHelper.getTAG(this@CartViewModel), "Error refreshing checkout on Cart", error)
                    }
                }
            }
            cartLoadingLiveData.postValue(false)
        }
    }
    // endregion

    // region Favorites Logic
    fun updateFavorites() {
        // With wishlists disabled, only the swipe button state is updated. Otherwise the cache is
        // refreshed (a failure is logged and the flow continues), then the favorites banner, each
        // item's favorite flag and the swipe buttons are recomputed under loading.
        if (!wishlistRepository.isWishlistEnabled) {
            setupSwipeButtons()
        } else {
            cartLoadingLiveData.postValue(true)
            viewModelScope.launch {
                try { wishlistRepository.getWishlistCache() } catch (error: java.lang.Exception) {
                    logger.logError(LogHelper.getTAG(this@CartViewModel) + " @getWishlistCache", error.message, error)
                }
                setupAddItemsFromFavorites()
                cartRepository.productsLiveData.value?.forEach {
                    it.isFavorited = wishlistRepository.isProductInAnyList(variantId = rawIdHelper.rawId(it.variant))
                }
                setupSwipeButtons()
                cartLoadingLiveData.postValue(false)
            }
        }
    }
    // endregion

    // region Quantity Logic
    fun increaseItemCount(cartItem: CartItem) {
        // The repository call receives the discount exception handler for its own errors.
        // Afterwards a new quote is requested only if the toggle row is checked. Because the
        // toggle is read from its current value, a toggle just posted and not yet applied is not
        // seen.
        cartLoadingLiveData.postValue(true)
        viewModelScope.launch {
            val analyticsParams = CartAnalyticsParams(
                cartAddSource = CartAddSource.cart_increase_quantity,
                cartAddType = CartAddType.cart_add,
                cartUpdateSource = CartUpdateSource.cart_increase_quantity,
                cartUpdateType = CartUpdateType.quantity_added,
                cartId = checkoutRepository.checkout?.cartRawId
            )
            cartRepository.addItemCount(cartItem, analyticsParams, getDiscountExceptionHandler())

            getRouteProtectionQuote(getOrderProtectionToggle()?.isChecked == true)
            cartLoadingLiveData.postValue(false)
        }
    }
    // endregion

    fun decreaseItemCount(cartItem: CartItem) {
        // isChecked.orFalse() treats a missing toggle as unchecked, the same rule
        // increaseItemCount applies with == true.
        cartLoadingLiveData.postValue(true)
        viewModelScope.launch {
            cartRepository.decreaseItemCount(
                product = cartItem,
                coroutineExceptionHandler = getDiscountExceptionHandler(),
                analyticsParams = CartAnalyticsParams(
                    cartUpdateSource = CartUpdateSource.cart_decrease_quantity,
                    cartUpdateType = CartUpdateType.quantity_removed,
                    cartId = checkoutRepository.checkout?.cartRawId
                )
            )
            getRouteProtectionQuote(getOrderProtectionToggle()?.isChecked.orFalse())
            cartLoadingLiveData.postValue(false)
        }
    }

    // The cart's own currency wins; the currently selected currency is used only when the cart
    // returns null.
    fun getSubtotalAsCurrency(value: BigDecimal): String {
        val currency = cartRepository.currency() ?: multiCurrencyRepository.getCurrentSelectedCurrency()
        return multiCurrencyRepository.formatCurrency(value, currency)
    }

    // Resolves the exception's message with the resource repository and posts it on
    // discountErrorLiveData.
    internal fun handleDiscountUserException(exception: UserException) {
        discountErrorLiveData.postValue(exception.errorMessage(resourceRepository))
    }

    // Example: the message "Reduction code is invalid" gives true because the match is a
    // case-insensitive substring; a null message gives false.
    private fun hasReductionCodeMessage(exception: Exception): Boolean {
        return exception.message?.contains("Reduction code", ignoreCase = true) ?: false
    }

    // Maps the repository's gift card message through the named closure; the result may be null.
    private fun getGiftCardMessage(): LiveData<String?> {
        return checkoutRepository
            .getGiftCardMessageLiveData()
            .map(CartViewModelGetGiftCardMessageClosure)
    }

    // With more than one option, a picker is shown and the V2 checkout event is logged later in
    // paymentMethodSelected. With exactly one option, the event is logged and the sign-in check
    // runs. With no options, or one with a null payment type, nothing happens.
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

    // The routing repository decides whether the user must sign in first; userSignedIn comes back
    // here after login.
    private fun checkIfSignInIsRequired(paymentType: PaymentType) {
        if (checkoutRoutingRepository.getShouldSignIn()) {
            startLoginLiveEvent.postValue(paymentType)
        } else {
            postStartCheckout(paymentType)
        }
    }

    // The destination is resolved inside a coroutine and posted on startCheckoutLiveEvent; nothing
    // catches errors from the use case here.
    private fun postStartCheckout(paymentType: PaymentType) {
        viewModelScope.launch {
            startCheckoutLiveEvent.postValue(
                getCheckoutDestinationUseCase.invoke(
                    currentPaymentType = paymentType
                )
            )
        }
    }

    // Unlike hasReductionCodeMessage, this needs the whole message to equal the text, ignoring
    // case; a null message gives false.
    private fun isVariantInvalidException(exception: Exception): Boolean =
        exception.message?.equals("Variant is invalid", ignoreCase = true).orFalse()

    // Example: a throttle timeout maps to the high-demand message and a network failure to the
    // network error. A message of "Variant is invalid" both starts initCart and maps to the
    // invalid variant message. Generic, user and queue-token exceptions map to the generic error,
    // and anything else is only logged.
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

    // Example: with hideOnCart true but no source, the icon is not hidden on the cart; with no
    // theme options, notHiddenByTheme is true. When either check hides the icon, no flow is
    // collected at all.
    private fun setupLoyaltyRewards() {
        val loyaltyRewardsEnabledByTheme = themesRepository
            .getLoyaltyIcon()
            ?.data
            .let { data ->
                val notHiddenByTheme =
                    belvirexConfiguration.themeOptions?.hideCheckoutLoyaltyIcon != true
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
                .collect(LoyaltyRewardsCollector(this@CartViewModel))
        }
    }

    // Hides the banner for an empty cart, shows the gift engine banner when that feature is
    // enabled, then loads the custom blocks page.
    private fun setupCartBanners() {
        if (cartRepository.products.isEmpty()) {
            hideCartImageBannerLiveData.postValue(true)
        }
        if (giftEngineRepository.isEnabled()) {
            setupGiftEngine()
        }

        getCartPage()
    }

    // The page is fetched and mapped with the cache's current variables each time setup runs.
    private fun getCartPage() {
        viewModelScope.launch {
            val blockResponse = getCartCustomBlockResponse()
            val mappedResponse = cartCustomBlocksMapper.mapBlocksToPage(
                blockResponse,
                cartCustomBlocksCache.variables
            )
            showCustomBlocks(mappedResponse)
        }
    }


    // Page info of any type other than Cart gives null, and so does a failure, which is logged.
    private suspend fun getCartCustomBlockResponse(): CartPageSettings? {
        return try {
            val pageInfo = pagesRepository?.getPageInfoByType("cart-page")
            when (pageInfo) {
                is PageInfo.Cart -> pageInfo.cartPageSettings
                else -> null
            }
        } catch (e: Exception) {
            logger.logError(LogHelper.getTAG(this), e.message, e)
            null
        }
    }

    // A null page shows nothing; otherwise the header and the trailing product list item are
    // handled separately.
    private fun showCustomBlocks(response: CartPage?) {
        if (response != null) {
            showCustomHeader(response.cartCustomHeader)
            showTrailingProductListItem(response.cartCustomProductsList)
        }
    }

    // Only the first header block is used. The view is logged only when both its id and source URL
    // are present, but the block is posted either way.
    private fun showCustomHeader(cartCustomHeader: CartCustomHeader) {
        cartCustomHeader.trailingCartCustomBlocks.firstOrNull()?.let {
            // this should always show at position 0
            it.customBlockId.safeLet(it.sourceUrl) { customBlockId, sourceUrl ->
                analyticsHelper.logCustomBlockViewed(
                    customBlockId = customBlockId,
                    sourceUrl = sourceUrl,
                    position = 0,
                    location = CustomBlockLocation.cart,
                    staticPosition = StaticPosition.above_products
                )
            }
            showCartCustomHeaderLiveData.postValue(it)
        }
    }

    // Only the first trailing block is used, so the logged position is 0. The block is logged and
    // posted only when its block id, custom block id and source URL are all non-null.
    private fun showTrailingProductListItem(cartCustomProductsList: CartCustomProductsList) {
        if (cartCustomProductsList.trailingCartCustomBlocks.isEmpty()) {
            return
        }
        val customBlock = cartCustomProductsList.trailingCartCustomBlocks.firstOrNull() ?: return

        customBlock.run {
            blockId.safeLet(customBlockId, sourceUrl) { blockId, customBlockId, sourceUrl ->
                analyticsHelper.logCustomBlockViewed(
                    customBlockId = customBlockId,
                    sourceUrl = sourceUrl,
                    position = cartCustomProductsList.trailingCartCustomBlocks.indexOf(customBlock),
                    location = CustomBlockLocation.cart,
                    staticPosition = StaticPosition.cart_products_list_trailing
                )
                showCartCustomTrailingProductItemLiveData.postValue(
                    CartViewItem.CustomViewItem(
                        blockId,
                        customBlockId,
                        sourceUrl,
                        multiplier,
                        variables
                    )
                )
            }
        }
    }

    // Posts the banner image only when the gift engine repository has a URL.
    private fun setupGiftEngine() {
        giftEngineRepository.cartBannerImageUrl?.let {
            showGiftWithPurchaseBannerLiveData.postValue(it)
        }
    }

    // A missing theme option counts as enabled through orTrue; wishlists must also be enabled and
    // the user logged in.
    private fun setupAddItemsFromFavorites() {
        val enabledFromAdmin = this.belvirexConfiguration.themeOptions?.isAddFavoritedFromCartEnabled.orTrue() && this.wishlistRepository.isWishlistEnabled
        if (enabledFromAdmin && userRepository.isUserLoggedIn()) {
            getFavoritesInfo()
        }
    }

    // Example: three favorite variants set the banner flag to true and the count to 3. The values
    // are set directly, so this must run on the main thread.
    fun getFavoritesInfo() {
        wishlistRepository.getAllFavoriteVariantIds().size.also {
            showAddItemsFromFavLiveEvent.value = it > 0
            favItemsQuantityLiveEvent.value = it
        }
    }

    // A missing theme option counts as enabled through orTrue; the swipe button is shown only with
    // wishlists enabled and a logged-in user.
    private fun setupSwipeButtons() {
        val swipeRemoveFav = this.belvirexConfiguration.themeOptions?.isFavoriteSwipeInCartEnable.orTrue() && this.wishlistRepository.isWishlistEnabled
        val showSwipeBtn = swipeRemoveFav && userRepository.isUserLoggedIn()
        showSwipeButtonLiveEvent.postValue(showSwipeBtn)
    }

    // Reads the current value, which may lag behind a toggle posted with postValue.
    private fun getOrderProtectionToggle(): CartViewItem.OrderProtectionToggle? {
        return toggleItemLiveData.value
    }

    // Only acts when a store was selected; the checkout is cleared only if it already has a
    // shipping address.
    private suspend fun clearPreviousStoreSelection() {
        if (storeLocatorRepository.hasSelectedStore) {
            // remove the previously selected store/address.
            storeLocatorRepository.updateSelectedStore(null)
            if (checkoutRepository.checkout?.shippingAddress != null) {
                checkoutRepository.clear()
            }
        }
    }

    // The cast throws if the cache holds a web view cache of another type.
    val cartCustomBlocksWebviewCache: CustomBlockWebViewCache
        get() = cartCustomBlocksCache.webViewCache as CustomBlockWebViewCache

    // Loading is set inside the coroutine. A UserException becomes an error toast, other failures
    // are only logged, and the interaction is logged only after a successful add.
    fun addToCartFromCustomBlock(items: List<CustomBlockCartItem>, blockId: String, staticPosition: StaticPosition) {
        viewModelScope.launch {
            try {
                cartLoadingLiveData.postValue(true)
                addToCartFromCustomBlockUseCase.invoke(items, CartAddSource.cart_custom_block)
                logCustomBlockInteraction(blockId, CustomBlockInteractionType.add_to_cart, CustomBlockLocation.cart, staticPosition)
            } catch (e: UserException) {
                showCustomBlockToast(e.errorMessage(resourceRepository), ToastType.ERROR)
            } catch (e: Exception) {
                logger.logError(LogHelper.getTAG(this@CartViewModel), "failed addToCart", e)
            }finally {
                cartLoadingLiveData.postValue(false)
            }
        }
    }


    // Stores the device height in the custom blocks cache for later use by the blocks.
    fun setCustomBlockDeviceHeight(height: Float) {
        cartCustomBlocksCache.setDeviceHeight(height)
    }

    // Posts the text and type together as one Pair.
    fun showCustomBlockToast(toast: String, toastType: ToastType) {
        showToastLiveEvent.postValue(toast to toastType)
    }

    // The interaction is logged right after the discount coroutine is launched, without waiting
    // for its result, so it is logged even if the discount fails.
    fun applyDiscountOnCustomBlockAction(blockId: String, staticPosition: StaticPosition, discountCode: String) {
        applyDiscount(discountCode)
        logCustomBlockInteraction(
            blockId = blockId,
            customBlockInteractionType = CustomBlockInteractionType.discount_applied,
            customBlockLocation = CustomBlockLocation.cart,
            staticPosition = staticPosition
        )
    }

    // Unlike the add and remove block actions, failures here go through onError, and the job is
    // stored so cancelThrottle can cancel it.
    fun removeDiscountsOnCustomBlockAction(blockId: String, staticPosition: StaticPosition) {
        cartLoadingLiveData.postValue(true)
        job = viewModelScope.launch {
            try {
                removeDiscountsUseCase.invoke()
                logCustomBlockInteraction(
                    blockId = blockId,
                    customBlockInteractionType = CustomBlockInteractionType.discounts_removed,
                    customBlockLocation = CustomBlockLocation.cart,
                    staticPosition = staticPosition
                )
            } catch (e: Exception) {
                onError(e)
            } finally {
                cartLoadingLiveData.postValue(false)
            }
        }
    }

    // A UserException becomes an error toast, other failures are only logged, and the interaction
    // is logged only after a successful removal.
    fun removeFromCartFromCustomBlock(items: List<CustomBlockCartItem>, blockId: String, staticPosition: StaticPosition) {
        viewModelScope.launch {
            try {
                cartLoadingLiveData.postValue(true)
                removeCustomBlockCartItemsUseCase.invoke(items, CartUpdateSource.custom_block_remove)
                logCustomBlockInteraction(
                    blockId = blockId,
                    customBlockInteractionType = CustomBlockInteractionType.remove_from_cart,
                    customBlockLocation = CustomBlockLocation.cart,
                    staticPosition = staticPosition
                )
            } catch (e: UserException) {
                showCustomBlockToast(
                    toast = e.errorMessage(resourceRepository),
                    toastType = ToastType.ERROR
                )
            } catch (e: Exception) {
                logger.logError(LogHelper.getTAG(this@CartViewModel), "failed removeFromCart", e)
            } finally {
                cartLoadingLiveData.postValue(false)
            }
        }
    }

    // The product is looked up by the product id derived from the raw id; the view event and
    // interaction log follow only after a successful lookup.
    fun openProductFromCartCustomBlock(productRawId: String, source: ProductViewSource, variantRawId: String?, blockId: String, staticPosition: StaticPosition) {
        viewModelScope.launch {
            try {
                cartLoadingLiveData.postValue(true)
                // A product the store no longer has is told as an error
                val product = shopifyProductsDataSource.findProductById(rawIdHelper.toProductId(productRawId)) ?: throw UserException()
                showCustomBlockProductLiveEvent.postValue(ProductWithIntentParams(product, source, variantRawId = variantRawId))
                logCustomBlockInteraction(
                    blockId = blockId,
                    customBlockInteractionType = CustomBlockInteractionType.product_viewed,
                    customBlockLocation = CustomBlockLocation.cart,
                    staticPosition = staticPosition
                )
            } catch (e: UserException) {
                showCustomBlockToast(
                    toast = e.errorMessage(resourceRepository),
                    toastType = ToastType.ERROR
                )
            } catch (e: Exception) {
                logger.logError(LogHelper.getTAG(this@CartViewModel), "failed fetchAndShowProduct", e)
            } finally {
                cartLoadingLiveData.postValue(false)
            }
        }
    }

    // An interaction is logged only when the current header block has the same id, so trailing
    // blocks with another id are not logged here. A null source URL is sent as an empty string.
    fun logCustomBlockInteraction(blockId: String, customBlockInteractionType: CustomBlockInteractionType, customBlockLocation: CustomBlockLocation, staticPosition: StaticPosition, blockIndex: Int = 0) {
        showCartCustomHeaderLiveData.value?.takeIf { it.customBlockId == blockId }?.let {
            analyticsHelper.logCustomBlockInteracted(
                sourceId = blockId,
                sourceUrl = it.sourceUrl ?: "",
                customBlockIndex = blockIndex,
                customBlockInteractionType = customBlockInteractionType,
                customBlockLocation = customBlockLocation,
                staticPosition = staticPosition
            )
        }
    }

    // Posts a ScrollToTop event carrying the block position.
    fun customBlockScrollToTop(blockPosition: Int) {
        scrollLiveEvent.postValue(ScrollEvent.ScrollToTop(blockPosition))
    }

    // Posts a ScrollToBottom event carrying the block position.
    fun customBlockScrollToBottom(blockPosition: Int) {
        scrollLiveEvent.postValue(ScrollEvent.ScrollToBottom(blockPosition))
    }

    // Builds a new handler on each call, from CoroutineExceptionHandler.Key and this view model,
    // and hands it to the repository's item update calls.
    private fun getDiscountExceptionHandler(): CoroutineExceptionHandler =
        CartViewModelGetDiscountExceptionHandlerInlinedCoroutineExceptionHandlerClosure(CoroutineExceptionHandler.Key, this)

}
