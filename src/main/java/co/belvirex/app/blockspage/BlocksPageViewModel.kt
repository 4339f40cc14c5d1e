/*
 * Drives a blocks page screen. loadPage fetches the page, publishes its title, and then either
 * asks for login or turns the page's components into list items in uiState. Custom blocks on the
 * page call back into the other public methods to open products or collections, change the cart,
 * apply or remove discounts, show toasts and scroll. The coroutine-based actions catch and log
 * exceptions instead of rethrowing them, and each action records a custom-block interaction only
 * after it succeeds. One-shot results reach the UI through SingleLiveEvent fields. The page cache
 * (web views, variables, device height) is cleared in onCleared.
 */
package co.belvirex.app.blockspage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.blockspage.di.BlocksPageCacheInterface
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.usecases.ShowGatedLoginDialogUseCase
import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface
import co.belvirex.commondomain.interfaces.GetVersionSupportUseCaseInterface
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface
import co.belvirex.commonui.listeners.CustomBlockWebViewCacheInterface
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.app.utils.extensions.combineBlockVariablesIntoNewFlow
import co.belvirex.multiplatform.models.components.Component
import co.belvirex.multiplatform.models.components.CustomBlockComponent
import co.belvirex.multiplatform.models.components.UnknownComponent
import co.belvirex.multiplatform.models.pages.PageInfo
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.ProductViewSource
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** A blocks page of the platform: its title and its blocks, and what its custom blocks ask for (cart, products, discounts). */
class BlocksPageViewModel @Inject constructor(
    private val analyticsHelper: AnalyticsInterface,
    private val pageRepository: PagesRepositoryInterface,
    private val productsDataSource: ProductsDataSourceInterface,
    private val resourceRepository: ResourceRepositoryInterface,
    private val belvirexConfiguration: BelvirexConfigurationInterface,
    private val logger: LogHelperInterface,
    internal val addToCartFromCustomBlockUseCase: AddToCartFromCustomBlockUseCaseInterface,
    private val removeCustomBlockCartItemsUseCase: RemoveCustomBlockCartItemsUseCaseInterface,
    private val applyDiscountUseCase: ApplyDiscountUseCase,
    private val removeDiscountsUseCase: RemoveDiscountsUseCase,
    private val getVersionSupportUseCase: GetVersionSupportUseCaseInterface,
    private val blocksPageCache: BlocksPageCacheInterface,
    private val userRepository: UserRepositoryInterface,
    val showGatedLoginDialogUseCase: ShowGatedLoginDialogUseCase,
    val gatedLoginRepository: GatedLoginRepositoryInterface,
    private val featureFlagRepository: FeatureFlagRepositoryInterface,
) : ViewModel() {

    /**
     * Starts in Loading, so the first state any observer receives is Loading, before a page has
     * been fetched.
     */
    private val _uiState = MutableStateFlow<BlocksPageUIState>(BlocksPageUIState.Loading)
    val uiState: StateFlow<BlocksPageUIState> = _uiState.asStateFlow()
    val titleLiveData = MutableLiveData<BlocksPageTitleUIState>()
    val loginRequiredLiveEvent = SingleLiveEvent<Unit>()
    val showProductLiveEvent = SingleLiveEvent<ProductWithIntentParams>()
    val showCollectionLiveEvent = SingleLiveEvent<String>()
    val showCartLiveEvent = SingleLiveEvent<Unit>()
    val showToastLiveEvent = SingleLiveEvent<Pair<String, ToastType>>()
    val showGatedLoginDialogLiveEvent = SingleLiveEvent<Unit>()

    /** The adapter position of a block to scroll to, and whether to its bottom (else its top). */
    val scrollToBlockLiveEvent = SingleLiveEvent<Pair<Int, Boolean>>()

    /**
     * Read through the cache on every access, so callers get whatever web view cache the page
     * cache currently holds.
     */
    val webViewCache: CustomBlockWebViewCacheInterface
        get() = blocksPageCache.getWebViewCache()

    /**
     * Treated as false when theme options or the floating-cart setting are absent. It decides
     * whether adding to the cart opens the cart screen.
     */
    private val floatingCartEnabled: Boolean
        get() = belvirexConfiguration.themeOptions?.floatingCart.orFalse()

    /**
     * Clears the page cache before the base teardown, tying the cache's lifetime to this view
     * model's.
     */
    override fun onCleared() {
        blocksPageCache.clear()
        super.onCleared()
    }

    /**
     * Each call resets the state to Loading and then ends in one of three ways: Error, Success, or
     * a login request. A page id that resolves to something other than a blocks page is treated as
     * an error, just like a failed fetch.
     */
    fun loadPage(pageId: String) {
        viewModelScope.launch {
            _uiState.value = BlocksPageUIState.Loading
            try {
                val page = pageRepository.getPageInfoById(pageId) as? PageInfo.Blocks
                if (page == null) {
                    _uiState.value = BlocksPageUIState.Error()
                    return@launch
                }
                // The title is published before the auth check, so a page that needs login still
                // gets its title.
                titleLiveData.value = BlocksPageTitleUIState(page.displayTitle, page.title)
                // For a login-gated page and a signed-out user, uiState stays at Loading and only
                // the login event is emitted. The fragment reloads the page after a successful
                // login.
                if (page.isCustomerAuthRequired && !userRepository.isUserLoggedIn()) {
                    loginRequiredLiveEvent.call()
                    return@launch
                }
                // Components that map to null (custom blocks the app's SDK version does not
                // support) are dropped. If no items remain, a single EmptyItem is used, so Success
                // never carries an empty list.
                val items = page.scrollableContent.mapNotNull(::toViewItem).ifEmpty { listOf(BlocksPageViewItem.EmptyItem) }
                _uiState.value = BlocksPageUIState.Success(items.toImmutableList())
            } catch (e: Exception) {
                // Any exception, including one from the repository, is logged and reported as the
                // default Error.
                logger.logError(e)
                _uiState.value = BlocksPageUIState.Error()
            }
        }
    }

    /** A block as the list shows it; none for a custom block that needs a newer custom-block SDK than this app's. */
    private fun toViewItem(component: Component): BlocksPageViewItem? = when (component) {
        is CustomBlockComponent -> component.takeIf {
            // The block's version, or an empty string when it has none, is checked against the SDK
            // version from the feature flags. When the check fails, takeIf yields null and the
            // block is left out of the list.
            getVersionSupportUseCase(it.version.orEmpty(), featureFlagRepository.customBlockSdkVersion())
        }?.let {
            // The variables flow combines the cache's shared variables with the block's
            // integrations and config, runs in viewModelScope, and is cast to the map type the
            // item expects.
            @Suppress("UNCHECKED_CAST")
            BlocksPageViewItem.CustomViewItem(
                blockId = it.id.orEmpty(),
                customBlockId = it.customBlockId.orEmpty(),
                url = it.source.orEmpty(),
                multiplier = it.multiplier,
                variables = combineBlockVariablesIntoNewFlow(
                    blockVariables = blocksPageCache.getVariables(),
                    availableIntegrations = it.availableIntegrations.orEmpty(),
                    blockConfig = it.blockConfig,
                    scope = viewModelScope
                ) as StateFlow<Map<String, Any>>
            )
        }
        // Unknown components still become a placeholder item rather than being dropped.
        UnknownComponent -> BlocksPageViewItem.UnknownItem
    }

    /**
     * Takes the list height in dp from the fragment and stores it in the page cache.
     */
    fun setCustomBlockDeviceHeight(height: Float) = blocksPageCache.setDeviceHeight(height)

    /**
     * The raw id is converted to a product id first. An unknown product ends the action silently,
     * with no navigation and no analytics.
     */
    fun openProduct(rawId: String, rawVariantId: String?, customBlockId: String, customBlockAlias: String, position: Int) {
        viewModelScope.launch {
            try {
                val product = productsDataSource.findProductById(RawIdHelper.toProductId(rawId)) ?: return@launch
                showProductLiveEvent.value = ProductWithIntentParams(
                    product = product,
                    source = ProductViewSource.dashboard_custom_block,
                    variantRawId = rawVariantId
                )
                logInteraction(customBlockId, customBlockAlias, position, CustomBlockInteractionType.product_viewed)
            } catch (e: Exception) {
                logger.logError(e)
            }
        }
    }

    /**
     * When the gated-login dialog is due, the items are parked in the gated login repository and
     * nothing is added yet. onGatedLoginCompleted, or the fragment's launcher callback, later
     * decides their fate.
     */
    fun addToCartFromCustomBlock(cartItems: List<CustomBlockCartItem>, customBlockId: String, customBlockAlias: String, position: Int) {
        if (gatedLoginRepository.shouldLaunchGatedLoginDialog) {
            gatedLoginRepository.customBlockPendingItems = cartItems
            showGatedLoginDialogLiveEvent.call()
            return
        }
        viewModelScope.launch {
            try {
                addToCartFromCustomBlockUseCase(cartItems, CartAddSource.blocks_page, CartUpdateSource.blocks_page)
                logInteraction(customBlockId, customBlockAlias, position, CustomBlockInteractionType.add_to_cart)
                // The cart screen opens only when the floating cart is off.
                if (!floatingCartEnabled) showCartLiveEvent.call()
            } catch (e: Exception) {
                logger.logError(e)
            }
        }
    }

    fun removeFromCartFromCustomBlock(cartItems: List<CustomBlockCartItem>, customBlockId: String, customBlockAlias: String, position: Int) {
        viewModelScope.launch {
            try {
                removeCustomBlockCartItemsUseCase(cartItems, CartUpdateSource.blocks_page)
                logInteraction(customBlockId, customBlockAlias, position, CustomBlockInteractionType.remove_from_cart)
            } catch (e: Exception) {
                logger.logError(e)
            }
        }
    }

    /**
     * Uses postValue, so it can be called from any thread; observers receive the value later on
     * the main thread.
     */
    fun showToast(message: String, messageType: ToastType) {
        showToastLiveEvent.postValue(message to messageType)
    }

    /**
     * Posts the navigation and logs the interaction immediately, without checking that the
     * collection exists.
     */
    fun openCollection(rawId: String, customBlockId: String, customBlockAlias: String, position: Int) {
        showCollectionLiveEvent.postValue(rawId)
        logInteraction(customBlockId, customBlockAlias, position, CustomBlockInteractionType.collection_viewed)
    }

    /**
     * A UserException becomes an error toast whose text comes from the resource repository. Other
     * failures are only logged. The interaction is logged only when the discount applies.
     */
    fun applyDiscountOnCustomBlockAction(code: String, customBlockId: String, customBlockAlias: String, position: Int) {
        viewModelScope.launch {
            try {
                applyDiscountUseCase(code)
                logInteraction(customBlockId, customBlockAlias, position, CustomBlockInteractionType.discount_applied)
            } catch (e: UserException) {
                showToast(e.errorMessage(resourceRepository), ToastType.ERROR)
            } catch (e: Exception) {
                logger.logError(e)
            }
        }
    }

    fun removeDiscountsOnCustomBlockAction(customBlockId: String, customBlockAlias: String, position: Int) {
        viewModelScope.launch {
            try {
                removeDiscountsUseCase()
                logInteraction(customBlockId, customBlockAlias, position, CustomBlockInteractionType.discounts_removed)
            } catch (e: Exception) {
                logger.logError(e)
            }
        }
    }

    /**
     * The second value, false here and true in the next method, picks the block's top or its
     * bottom as the scroll target.
     */
    fun customBlockScrollToTop(position: Int) {
        scrollToBlockLiveEvent.value = position to false
    }

    fun customBlockScrollToBottom(position: Int) {
        scrollToBlockLiveEvent.value = position to true
    }

    /**
     * If the gated-login dialog would still be shown, the pending items are discarded. Otherwise a
     * coroutine is launched with BlocksPageViewModelOnGatedLoginCompletedClosure1x1, given the
     * repository and this view model.
     */
    fun onGatedLoginCompleted() {
        if (gatedLoginRepository.shouldLaunchGatedLoginDialog) {
            gatedLoginRepository.clearPendingItems()
        } else {
            viewModelScope.launch(block = BlocksPageViewModelOnGatedLoginCompletedClosure1x1(gatedLoginRepository, this))
        }
    }

    /**
     * Every interaction logged here is tagged with the blocks-page location.
     */
    private fun logInteraction(customBlockId: String, customBlockAlias: String, position: Int, type: CustomBlockInteractionType) {
        analyticsHelper.logCustomBlockInteracted(customBlockId, customBlockAlias, position, type, CustomBlockLocation.blocks_page)
    }
}
