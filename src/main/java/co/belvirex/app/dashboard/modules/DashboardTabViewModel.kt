/*
 * Backs one dashboard tab. init asks the blocks mapper to fill blocksStateLiveData for a page, and
 * the view model then serves as the DashboardStateListener that the blocks report to. Each block
 * request becomes either a value on a LiveData or event the screen observes (product, collection,
 * cart, toast, scroll, gated login) or a coroutine in viewModelScope. Those coroutines call the
 * products source, the checkout repository or the cart use cases. Exceptions thrown in each
 * launched coroutine are caught and logged rather than rethrown, and the state updater is
 * cancelled in onCleared.
 */
package co.belvirex.app.dashboard.modules

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.dashboard.utils.helpers.DashboardBlocksStateUpdater
import co.belvirex.app.dashboard.utils.helpers.DashboardBlocksViewMapper
import co.belvirex.app.dashboard.utils.helpers.DashboardCustomBlockCache
import co.belvirex.app.dashboard.utils.helpers.DashboardCustomBlockCacheInterface
import co.belvirex.app.dashboard.utils.listeners.DashboardStateListener
import co.belvirex.app.dashboard.utils.pokos.DashboardBlocksState
import co.belvirex.app.dashboard.utils.sealeds.DashboardAction
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlocksPayload
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dialogs.gatedlogin.GatedLoginRepository
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.usecases.ShowGatedLoginDialogUseCase
import co.belvirex.commondomain.customblock.ScrollEvent
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonuicompose.state.HomeUIState
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.models.ugc.UGCProduct
import co.belvirex.utilities.LogHelperInterface
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.ProductViewSource
import kotlinx.coroutines.launch

/**
 * The blocks of one dashboard page and what its blocks ask for: open a product or collection, change the cart or
 * the discounts, show a toast, scroll, resize a custom block.
 */
class DashboardTabViewModel(
    private val dashboardBlocksViewMapper: DashboardBlocksViewMapper = DashboardBlocksViewMapper(),
    private val dashboardBlocksStateUpdater: DashboardBlocksStateUpdater = DashboardBlocksStateUpdater(),
    private val customBlockCache: DashboardCustomBlockCacheInterface = DashboardCustomBlockCache,
    private val productsDataSource: ProductsDataSourceInterface = BelvirexBaseApplication.instance.appComponent.productsDataSource,
    private val addToCartFromCustomBlockUseCase: AddToCartFromCustomBlockUseCaseInterface =
        BelvirexBaseApplication.instance.appComponent.addToCartFromCustomBlockUseCase,
    private val removeCustomBlockCartItemsUseCase: RemoveCustomBlockCartItemsUseCaseInterface =
        BelvirexBaseApplication.instance.appComponent.removeCustomBlockCartItemsUseCase,
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val logger: LogHelperInterface = LogHelper,
    appConfigRepository: AppConfigRepositoryInterface = AppConfigRepository,
) : ViewModel(), DashboardStateListener {

    /**
     * The repository that addToCart consults before adding items; unlike the dependencies above,
     * it is fixed to the shared GatedLoginRepository object rather than passed through the
     * constructor.
     */
    val gatedLoginRepository: GatedLoginRepositoryInterface = GatedLoginRepository
    val showGatedLoginDialogUseCase = ShowGatedLoginDialogUseCase(
        ResourceRepository,
        ShopifyStoreRepository,
        BelvirexBaseApplication.instance.themesComponent.themeV2Colors
    )

    /**
     * Filled by the blocks mapper through the state updater; init reads its current value to
     * decide whether the page is already loaded.
     */
    val blocksStateLiveData = MutableLiveData<DashboardBlocksState>()
    /**
     * Starts false; openProduct and addToCart set it to true while they run and reset it in
     * finally, so an exception does not leave it stuck on true.
     */
    val loadingLiveData = MutableLiveData(false)
    val showProductLiveEvent = SingleLiveEvent<ProductWithIntentParams>()
    val showCartLiveEvent = SingleLiveEvent<Unit>()
    val showToastLiveEvent = SingleLiveEvent<Pair<String, ToastType>>()
    val showGatedLoginDialogLiveEvent = SingleLiveEvent<Unit>()
    val showCollectionLiveEvent = SingleLiveEvent<String>()
    val scrollLiveEvent = SingleLiveEvent<ScrollEvent>()
    /**
     * Each app config value passes through the mapping function named here, so this holds no value
     * until the config LiveData emits, and it updates only while observed.
     */
    val homeUIStateLiveData: LiveData<HomeUIState?> =
        appConfigRepository.appConfigLiveData.map(DashboardTabViewModelHomeUIStateLiveDataClosure)

    /**
     * Remembers the page last passed to init, so a repeated call for the same page can be skipped.
     */
    private var multiBlockName: String? = null

    /** Shows the blocks of the page [multiBlockName] (the first page when it has none). */
    fun init(multiBlockName: String?) {
        // Skips remapping only when the page is unchanged and state has already arrived. Example:
        // init("a") followed by init("a") after state is set does nothing; init("b") remaps;
        // init("a") twice before any state exists maps twice.
        if (this.multiBlockName == multiBlockName && blocksStateLiveData.value != null) return
        this.multiBlockName = multiBlockName
        // A null page name is passed on as an empty string. The mapper publishes into
        // blocksStateLiveData through this view model's own state updater, and it is handed
        // viewModelScope, so work tied to that scope ends when the view model is cleared.
        dashboardBlocksViewMapper.map(multiBlockName.orEmpty(), dashboardBlocksStateUpdater, blocksStateLiveData, viewModelScope)
    }

    /**
     * The height goes into the custom block cache, which by default is a shared object rather than
     * state held per view model.
     */
    fun setCustomBlockDeviceHeight(height: Float) = customBlockCache.setDeviceHeight(height)

    fun onBlockWithProductClicked(productId: String?, source: ProductViewSource) {
        // A null product ID is ignored: no loading flag, no event.
        productId ?: return
        openProduct(productId, null, source)
    }

    fun onProductClicked(product: UGCProduct) {
        // UGC products open with the four_sixty_page source and no variant; a product without an
        // ID is ignored.
        product.productId?.let { openProduct(it, null, ProductViewSource.four_sixty_page) }
    }

    override fun onStateChanged(block: DashboardAction) {
        when (block) {
            is DashboardAction.MultiplierChanged -> dashboardBlocksStateUpdater.enqueue {
                DashboardBlocksPayload.MultiplierChanged(block.multiplier, block.blockId)
            }
        }
    }

    override fun openProduct(productRawId: String, variantRawId: String?, type: ProductViewSource) {
        viewModelScope.launch {
            try {
                loadingLiveData.value = true
                // The raw ID is converted to a product ID first. When the source finds no product,
                // no product event is sent and only the loading flag toggles.
                productsDataSource.findProductById(RawIdHelper.toProductId(productRawId))?.let { product ->
                    showProductLiveEvent.value = ProductWithIntentParams(product, type, variantRawId = variantRawId)
                }
            } catch (e: Exception) {
                // Errors are only logged; the screen gets no event, and finally still clears the
                // loading flag.
                logger.logError(TAG, e.message, e)
            } finally {
                loadingLiveData.value = false
            }
        }
    }

    override fun openCollection(collectionId: String) {
        showCollectionLiveEvent.value = collectionId
    }

    override fun showToast(message: String, messageType: ToastType) {
        showToastLiveEvent.value = Pair(message, messageType)
    }

    override fun removeDiscounts() {
        viewModelScope.launch {
            try {
                // Removes each applied discount that has a code, one call per code in order. An
                // exception on any removal skips the rest, while the ones already removed stay
                // removed.
                checkoutRepository.getAppliedDiscounts().mapNotNull { it.code }.forEach { checkoutRepository.removeDiscount(it) }
            } catch (e: Exception) {
                logger.logError(TAG, e.message, e)
            }
        }
    }

    override fun applyDiscount(discountCode: String) {
        viewModelScope.launch {
            try {
                // The single code is sent as a one-element list.
                checkoutRepository.applyDiscount(listOf(discountCode))
            } catch (e: Exception) {
                logger.logError(TAG, e.message, e)
            }
        }
    }

    override fun addToCart(items: List<CustomBlockCartItem>) {
        // When gated login is required, the items are stored on the repository and the dialog
        // event is sent instead; nothing reaches the cart from this call.
        if (gatedLoginRepository.shouldLaunchGatedLoginDialog) {
            gatedLoginRepository.customBlockPendingItems = items
            showGatedLoginDialogLiveEvent.call()
            return
        }
        viewModelScope.launch {
            try {
                loadingLiveData.value = true
                // The cart is shown only if the use case returns without throwing; on failure the
                // error is logged and no cart event is sent.
                addToCartFromCustomBlockUseCase(items, CartAddSource.dashboard_custom_block, null)
                showCartLiveEvent.call()
            } catch (e: Exception) {
                logger.logError(TAG, e.message, e)
            } finally {
                loadingLiveData.value = false
            }
        }
    }

    override fun removeFromCart(items: List<CustomBlockCartItem>) {
        viewModelScope.launch {
            try {
                // Unlike addToCart, removal checks no gated login and touches neither the loading
                // flag nor the cart event.
                removeCustomBlockCartItemsUseCase(items, CartUpdateSource.custom_block_remove)
            } catch (e: Exception) {
                logger.logError(TAG, e.message, e)
            }
        }
    }

    override fun scrollToTop(position: Int) {
        scrollLiveEvent.value = ScrollEvent.ScrollToTop(position)
    }

    override fun scrollToBottom(position: Int) {
        scrollLiveEvent.value = ScrollEvent.ScrollToBottom(position)
    }

    override fun onCleared() {
        // Cancels the state updater, which by default is created per view model, before the base
        // ViewModel teardown runs.
        dashboardBlocksStateUpdater.cancel()
        super.onCleared()
    }
}
