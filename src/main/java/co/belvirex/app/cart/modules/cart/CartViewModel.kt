package co.belvirex.app.cart.modules.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belvirex.app.BelvirexBaseApplication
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
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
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
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.pokos.CartCustomBlock
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.LogHelperInterface
import java.math.BigDecimal
import kotlinx.coroutines.Job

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

    companion object {
        const val ADD_TO_CART_ERROR = "failed addToCart"
        const val FETCH_AND_SHOW_PRODUCT_ERROR = "failed fetchAndShowProduct"
        const val REMOVE_FROM_CART_ERROR = "failed removeFromCart"
    }

    private var job: Job? = null

    val hideCartImageBannerLiveData = SingleLiveEvent<Boolean>()
    var routeProtectionQuoteLiveDataFailure = SingleLiveEvent<Exception>()
    val itemsCountLiveData: LiveData<Int> = MutableLiveData()
    val subtotalLiveData: LiveData<BigDecimal> = MutableLiveData()
    val paymentDueLiveData: LiveData<String> = MutableLiveData()
    val discountCodesLiveData: LiveData<List<String>> = MutableLiveData()
    val giftCardMessageLiveData: LiveData<String> = MutableLiveData()
    val hasDiscountLiveData: LiveData<Boolean> = MutableLiveData()
    val toolbarTextLiveData = MutableLiveData<Int>()
    val discountErrorLiveData = MutableLiveData<String>()
    val checkoutCreationErrorLiveData = MutableLiveData<Int>()
    val freeGiftRemovedMessageLiveData: LiveData<String> = MutableLiveData()
    val giftCardErrorLiveData = MutableLiveData<String>()
    val startLoginLiveEvent = SingleLiveEvent<PaymentType>()
    val startCheckoutLiveEvent = SingleLiveEvent<CheckoutNavigation>()
    val showPaymentOptionsLiveEvent = SingleLiveEvent<List<PaymentType>>()
    val showShippingOptionsLiveEvent = SingleLiveEvent<Unit>()
    val showStoreLocatorLiveEvent = SingleLiveEvent<Unit>()
    val showQuickUpdateLiveEvent = SingleLiveEvent<CartItem>()
    val showQueueDialogInfoLiveData = SingleLiveEvent<Pair<Boolean, List<String>>>()
    val shouldShowMyRewardsButton = MutableLiveData<Boolean>()
    val isCheckoutBeingThrottledLiveData: LiveData<Boolean> = MutableLiveData()
    val rewardsBalanceLiveData: LiveData<Int> = MutableLiveData()
    val showLoyaltyDotHighlightLiveData: LiveData<Boolean> = MutableLiveData()
    val showSwipeButtonLiveEvent = SingleLiveEvent<Boolean>()
    val showAddItemsFromFavLiveEvent = SingleLiveEvent<Boolean>()
    val favItemsQuantityLiveEvent = SingleLiveEvent<Int>()
    val refreshProductAtIndexLiveEvent = SingleLiveEvent<Int>()
    val showDiscountCodeDialogLiveEvent = SingleLiveEvent<List<String>>()
    val checkoutUpdateErrorLiveData = SingleLiveEvent<UserException>()
    val checkoutLoadingStateLiveData: LiveData<CheckoutLoadingState> = MutableLiveData()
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
    val scrollLiveEvent = SingleLiveEvent<ScrollEvent>()
    val showShopPayButtonLiveData: LiveData<Boolean> = MutableLiveData()
    val checkoutChangeListener = MediatorLiveData<Unit>()
    val checkoutWarningMessageLiveData: LiveData<String> = MutableLiveData()
    var toggleItemLiveData = MutableLiveData<CartViewItem.OrderProtectionToggle>()
    val productsLiveData = MediatorLiveData<List<CartViewItem>>()
    val cartLoadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData = MediatorLiveData<Boolean>()
}
