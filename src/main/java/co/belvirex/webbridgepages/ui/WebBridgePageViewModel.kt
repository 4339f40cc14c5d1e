/*
 * Backs a screen that shows a web-bridge page, either hybrid or phoenix, inside a cached web view,
 * and turns the page's requests into app actions. bindWebBridgePageBlock stores the block and
 * attaches the cached web view. From then on, the cart, product, discount and analytics methods
 * read that stored block to decide between hybrid and phoenix sources and locations. loadPage
 * publishes page info through LiveData, and the other one-shot results reach the screen through
 * SingleLiveEvents. An add-to-cart that needs login first parks its items in the shared
 * GatedLoginRepository, and onGatedLoginCompleted then either adds them and shows the cart or
 * drops them.
 */
package co.belvirex.webbridgepages.ui

import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dialogs.gatedlogin.GatedLoginRepository
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.utils.usecases.ShowGatedLoginDialogUseCase
import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.enums.webbridgepages.WebBridgePageType
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface
import co.belvirex.commondomain.usecases.UrlFieldSubstitutionUseCase
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.listeners.CustomBlockListeners
import co.belvirex.commonui.pokos.webbridgepages.WebBridgePageBlock
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.multiplatform.models.pages.PageInfo
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.strings.appendParams
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.ProductViewSource
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * themeV2Colors and shopifyStoreRepository are not kept as fields; they are only handed to
 * ShowGatedLoginDialogUseCase during construction.
 */
internal class WebBridgePageViewModel @Inject constructor(
    private val pageRepository: PagesRepositoryInterface,
    private val resourceRepository: ResourceRepositoryInterface,
    private val analyticsHelper: AnalyticsInterface,
    private val webBridgePageBlocksCache: WebBridgePageCacheInterface,
    private val productsDataSource: ProductsDataSourceInterface,
    private val logger: LogHelperInterface,
    private val belvirexConfiguration: BelvirexConfigurationInterface,
    private val addToCartFromCustomBlockUseCase: AddToCartFromCustomBlockUseCaseInterface,
    private val removeCustomBlockCartItemsUseCase: RemoveCustomBlockCartItemsUseCaseInterface,
    private val applyDiscountUseCase: ApplyDiscountUseCase,
    private val removeDiscountsUseCase: RemoveDiscountsUseCase,
    private val userRepository: UserRepositoryInterface,
    private val urlFieldSubstitutionUseCase: UrlFieldSubstitutionUseCase,
    themeV2Colors: ThemeV2Colors,
    shopifyStoreRepository: ShopifyStoreRepositoryInterface
) : BaseViewModel() {

    /**
     * Set by bindWebBridgePageBlock and null before it. While null, the source and location
     * mappers fall back to phoenix values, and the two cart-note/attribute loggers do nothing.
     */
    private var webBridgePageBlock: WebBridgePageBlock? = null

    /**
     * Refers to the GatedLoginRepository object itself, so the pending items and login flag are
     * shared with every other user of that object and outlive this ViewModel.
     */
    val gatedLoginRepository: GatedLoginRepositoryInterface = GatedLoginRepository
    /**
     * Receives the page info from loadPage with its URL already built and its auth flag adjusted
     * for the current login state.
     */
    val webBridgePageInfoLiveData = MutableLiveData<PageInfo>()
    /**
     * One-shot events the screen observes; the ones filled with postValue can be triggered from
     * coroutines or other threads.
     */
    val showProductLiveEvent = SingleLiveEvent<ProductWithIntentParams>()
    val showCartLiveEvent = SingleLiveEvent<Unit>()
    val showToastLiveEvent: SingleLiveEvent<Pair<String, ToastType>> = SingleLiveEvent()
    val showCollectionLiveEvent = SingleLiveEvent<String>()
    val showGatedLoginDialogLiveEvent = SingleLiveEvent<Unit>()
    /**
     * Built here because its colour and store dependencies are only available as constructor
     * parameters.
     */
    val showGatedLoginDialogUseCase = ShowGatedLoginDialogUseCase(
        resourceRepository,
        shopifyStoreRepository,
        themeV2Colors,
    )

    override fun onCleared() {
        // Empties the shared block cache when the ViewModel is destroyed, before the base class
        // does its own cleanup.
        webBridgePageBlocksCache.clear()
        super.onCleared()
    }

    /**
     * True only once a phoenix block has been bound; false before binding and for hybrid pages.
     */
    val shouldListenForTitleChanges
        get() = webBridgePageBlock?.webBridgePageType == WebBridgePageType.PHOENIX_PAGE

    /**
     * Treated as false when themeOptions or its floatingCart value is null.
     */
    private val floatingCartEnabled: Boolean
        get() = belvirexConfiguration.themeOptions?.floatingCart.orFalse()

    fun bindWebBridgePageBlock(
        webBridgePageBlock: WebBridgePageBlock,
        viewGroup: ViewGroup,
        customBlockListeners: CustomBlockListeners
    ) {
        // Stored before binding and logging so that the view log and any later callbacks from the
        // web view resolve the right page type.
        this.webBridgePageBlock = webBridgePageBlock
        // The cache supplies both the web view and the variables passed into it, so blocks bound
        // through the same cache share them.
        webBridgePageBlocksCache.getWebViewCache().bind(
            viewGroup,
            ///////////////////
            // WebViewCache params
            ///////////////////
            webBridgePageBlock.pageId,
            webBridgePageBlock.sourceUrl,
            webBridgePageBlocksCache.getVariables(),
            customBlockListeners,
            true,
            true
        )

        // Viewing is logged with the block's page id and URL and no source; the location comes
        // from the block's type.
        analyticsHelper.logCustomBlockViewed(
            id = webBridgePageBlock.pageId,
            url = webBridgePageBlock.sourceUrl,
            source = null,
            location = getCustomBlockLocation(webBridgePageBlock.webBridgePageType)
        )
    }

    fun setCustomBlockDeviceHeight(height: Float) {
        // Handed to the shared cache rather than kept here, so web views bound through that cache
        // can read it.
        webBridgePageBlocksCache.setDeviceHeight(height)
    }

    /**
     * Only WebBridge pages are published; any other result, including null, leaves the LiveData
     * unchanged.
     */
    fun loadPage(pageId: String, queryParams: Map<String, String>) {
        viewModelScope.launch {
            (pageRepository.getPageInfoById(pageId) as? PageInfo.WebBridge)?.let { pageInfo ->
                when (pageInfo) {
                    is PageInfo.WebBridge.Hybrid -> {
                        // The auth flag stays true only when the page requires auth and no user is
                        // logged in; for example, required plus logged in gives false, so no login
                        // is asked for.
                        webBridgePageInfoLiveData.value = pageInfo.copy(
                            url = buildUrl(pageInfo.url, queryParams),
                            isCustomerAuthRequired = pageInfo.isCustomerAuthRequired && !userRepository.isUserLoggedIn(),
                        )
                    }
                    is PageInfo.WebBridge.Phoenix -> {
                        // Same adjustment as the hybrid branch; the title bar is carried over
                        // explicitly so the phoenix title is kept.
                        webBridgePageInfoLiveData.value = pageInfo.copy(
                            url = buildUrl(pageInfo.url, queryParams),
                            isCustomerAuthRequired = pageInfo.isCustomerAuthRequired && !userRepository.isUserLoggedIn(),
                            titleBar = pageInfo.titleBar,
                        )
                    }
                }
            }
        }
    }

    /**
     * Loading is shown for the lookup; a missing product ends the coroutine quietly, and a thrown
     * exception is logged without any event.
     */
    fun openProduct(
        productId: String,
        source: ProductViewSource,
        variantRawId: String? = null,
        blockId: String,
        blockSource: String? = null,
        blockIndex: Int? = null,
    ) {
        viewModelScope.launch {
            try {
                showLoading()
                val product = productsDataSource.findProductById(RawIdHelper.toProductId(productId))
                showProductLiveEvent.postValue(
                    ProductWithIntentParams(
                        product = product ?: return@launch,
                        source = source,
                        variantRawId = variantRawId,
                    )
                )
                // Logged only after the product event has been posted.
                logCustomBlockInteraction(blockId, blockSource, blockIndex, CustomBlockInteractionType.product_viewed)
            } catch (e: java.lang.Exception) {
                logger.logError(TAG, FETCH_AND_SHOW_PRODUCT_ERROR, e)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Called after the login dialog closes. If the repository no longer asks for the dialog, the
     * pending items are added to the cart; otherwise they are discarded.
     */
    fun onGatedLoginCompleted() {
        with (gatedLoginRepository) {
            if (gatedLoginComplete) {
                viewModelScope.launch {
                    gatedLoginCompletedAction()
                }
            } else {
                clearPendingItems()
            }
        }
    }

    /**
     * Login counts as complete exactly when the repository no longer wants the dialog launched.
     */
    private val GatedLoginRepositoryInterface.gatedLoginComplete: Boolean
        get() = !shouldLaunchGatedLoginDialog

    /** Adds the items kept while the user logged in to the cart, then shows the cart. */
    private suspend fun GatedLoginRepositoryInterface.gatedLoginCompletedAction() {
        // Read once so that the same list is added and then cleared.
        val items = customBlockPendingItems
        try {
            addToCartFromCustomBlockUseCase(
                items = items,
                source = getCartAddSource(webBridgePageBlock?.webBridgePageType),
                updateSource = getCartUpdateSource(webBridgePageBlock?.webBridgePageType),
            )
            // Cleared only after a successful add; if the add throws, the items stay pending and
            // the error is only logged.
            clearPendingItems()
            showCartLiveEvent.call()
        } catch (e: Exception) {
            logger.logError(TAG, ADD_TO_CART_ERROR, e)
        }
    }

    /**
     * When login is required, nothing is sent to the cart yet; the items wait in the repository
     * until onGatedLoginCompleted.
     */
    fun addToCart(
        items: List<CustomBlockCartItem>,
        blockId: String,
        blockSource: String? = null,
        blockIndex: Int? = null
    ) {
       if (GatedLoginRepository.shouldLaunchGatedLoginDialog) {
            // Replaces any list parked earlier rather than adding to it.
            gatedLoginRepository.customBlockPendingItems = items
            showGatedLoginDialogLiveEvent.call()
        } else {
            viewModelScope.launch {
                try {
                    showLoading()
                    val source = getCartAddSource(webBridgePageBlock?.webBridgePageType)
                    val updateSource = getCartUpdateSource(webBridgePageBlock?.webBridgePageType)
                    addToCartFromCustomBlockUseCase(
                        items = items,
                        source = source,
                        updateSource = updateSource,
                    )
                    // Logged only after the use case returns without throwing.
                    logCustomBlockInteraction(blockId, blockSource, blockIndex, CustomBlockInteractionType.add_to_cart)

                    // if the floating cart is not enabled, we show the cart page
                    if (!floatingCartEnabled) {
                        showCartLiveEvent.call()
                    }
                } catch (e: Exception) {
                    logger.logError(TAG, ADD_TO_CART_ERROR, e)
                } finally {
                    hideLoading()
                }
            }
        }
    }

    /**
     * Unlike addToCart, removal makes no gated-login check and never opens the cart.
     */
    fun removeFromCartFromCustomBlock(
        items: List<CustomBlockCartItem>,
        blockId: String,
        blockSource: String? = null,
        blockIndex: Int? = null
    ) {
        viewModelScope.launch {
            try {
                showLoading()
                val updateSource = getCartUpdateSource(webBridgePageBlock?.webBridgePageType)
                removeCustomBlockCartItemsUseCase(
                    items = items,
                    updateSource = updateSource,
                )
                logCustomBlockInteraction(blockId, blockSource, blockIndex, CustomBlockInteractionType.remove_from_cart)
            } catch (e: Exception) {
                logger.logError(TAG, REMOVE_FROM_CART_ERROR, e)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Uses postValue, so it can be called from off the main thread, including from the discount
     * coroutine below.
     */
    fun showToast(toast: String, toastType: ToastType) {
        showToastLiveEvent.postValue(Pair(toast, toastType))
    }

    fun openCollection(collectionRawId: String) {
        // The raw collection id is passed through to the observer unchanged.
        showCollectionLiveEvent.postValue(collectionRawId)
    }

    /**
     * No loading indicator is shown. A UserException becomes an error toast whose text comes from
     * the resource repository, while any other exception is only logged.
     */
    fun applyDiscount(
        discount: String,
        blockId: String,
        blockSource: String? = null,
        blockIndex: Int? = null,
    ) {
        viewModelScope.launch {
            try {
                applyDiscountUseCase(discount)
                logCustomBlockInteraction(blockId, blockSource, blockIndex, CustomBlockInteractionType.discount_applied)
            } catch (e: UserException) {
                showToast(
                    e.errorMessage(resourceRepository),
                    ToastType.ERROR
                )
            } catch (e: Exception) {
                logger.logError(TAG, e.message, e)
            }
        }
    }

    /**
     * Failures are only logged, with no toast; the interaction is logged only on success.
     */
    fun removeDiscounts(
        blockId: String,
        blockSource: String? = null,
        blockIndex: Int? = null,
    ) {
        viewModelScope.launch {
            try {
                removeDiscountsUseCase()
                logCustomBlockInteraction(blockId, blockSource, blockIndex, CustomBlockInteractionType.discounts_removed)
            } catch (e: Exception) {
                logger.logError(TAG, e.message, e)
            }
        }
    }

    /**
     * Uses the bound block's page id and URL rather than ids from the caller, and does nothing if
     * no block is bound.
     */
    fun logUpdateCartNote() {
        webBridgePageBlock?.let { block ->
            analyticsHelper.logCustomBlockInteracted(
                id = block.pageId,
                url = block.sourceUrl,
                source = null,
                type = CustomBlockInteractionType.update_cart_note,
                location = getCustomBlockLocation(block.webBridgePageType)
            )
        }
    }

    fun logUpdateCartAttributes() {
        webBridgePageBlock?.let { block ->
            analyticsHelper.logCustomBlockInteracted(
                id = block.pageId,
                url = block.sourceUrl,
                source = null,
                type = CustomBlockInteractionType.update_cart_attributes,
                location = getCustomBlockLocation(block.webBridgePageType)
            )
        }
    }

    /**
     * Field substitution runs on the raw URL first and the query parameters are appended
     * afterwards, so the appended values are never substituted.
     */
    private fun buildUrl(
        string: String,
        queryParam: Map<String, String>
    ): String = urlFieldSubstitutionUseCase.invoke(string).appendParams(queryParam).toString()

    /**
     * Any type other than HYBRID_PAGE, including null before binding, maps to phoenix. The
     * update-source and location mappers below follow the same rule.
     */
    private fun getCartAddSource(webBridgePageType: WebBridgePageType?): CartAddSource = if (webBridgePageType == WebBridgePageType.HYBRID_PAGE) {
        CartAddSource.hybrid_page
    } else {
        CartAddSource.phoenix_page
    }

    private fun getCartUpdateSource(webBridgePageType: WebBridgePageType?): CartUpdateSource = if (webBridgePageType == WebBridgePageType.HYBRID_PAGE) {
        CartUpdateSource.hybrid_page
    } else {
        CartUpdateSource.phoenix_page
    }

    private fun getCustomBlockLocation(webBridgePageType: WebBridgePageType?) = if (webBridgePageType == WebBridgePageType.HYBRID_PAGE) {
        CustomBlockLocation.hybrid_page
    } else {
        CustomBlockLocation.phoenix_page
    }

    /**
     * The block source is logged as the URL and the block index as the source, and the location
     * comes from the bound block.
     */
    private fun logCustomBlockInteraction(
        blockId: String,
        blockSource: String? = null,
        blockIndex: Int? = null,
        customBlockInteractionType: CustomBlockInteractionType
    ) {
        analyticsHelper.logCustomBlockInteracted(
            id = blockId,
            url = blockSource,
            source = blockIndex,
            type = customBlockInteractionType,
            location = getCustomBlockLocation(webBridgePageBlock?.webBridgePageType)
        )
    }

    /**
     * Error texts passed to the logger by the cart and product methods.
     */
    companion object {
        const val ADD_TO_CART_ERROR = "failed addToCart"
        const val FETCH_AND_SHOW_PRODUCT_ERROR = "failed fetchAndShowProduct"
        const val REMOVE_FROM_CART_ERROR = "failed removeFromCart"
    }
}
