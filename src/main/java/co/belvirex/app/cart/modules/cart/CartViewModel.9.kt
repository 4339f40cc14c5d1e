package co.belvirex.app.cart.modules.cart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.cart.modules.cartcustomblocks.CartCustomBlocksCacheInterface
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase
import co.belvirex.commondomain.customblock.ScrollEvent
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.pokos.CartCustomBlock
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.utilities.LogHelperInterface
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.ProductViewSource
import com.belvirex.tracker.events.StaticPosition
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CartViewModel(
    private val resourceRepository: ResourceRepositoryInterface,
    private val analyticsHelper: AnalyticsInterface,
    private val cartCustomBlocksCache: CartCustomBlocksCacheInterface,
    private val removeDiscountsUseCase: RemoveDiscountsUseCase,
    private val shopifyProductsDataSource: ShopifyProductsDataSource,
    private val removeCustomBlockCartItemsUseCase: RemoveCustomBlockCartItemsUseCaseInterface,
    val rawIdHelper: RawIdHelperInterface,
    var logger: LogHelperInterface,
) : ViewModel() {

    private var job: Job? = null

    private val showCartCustomHeaderLiveData = SingleLiveEvent<CartCustomBlock>()

    private val showToastLiveEvent = SingleLiveEvent<Pair<String, ToastType>>()

    private val scrollLiveEvent = SingleLiveEvent<ScrollEvent>()

    val cartLoadingLiveData = MutableLiveData<Boolean>()

    fun setCustomBlockDeviceHeight(height: Float) {
        cartCustomBlocksCache.setDeviceHeight(height)
    }

    fun showCustomBlockToast(toast: String, toastType: ToastType) {
        showToastLiveEvent.postValue(toast to toastType)
    }

    fun applyDiscountOnCustomBlockAction(blockId: String, staticPosition: StaticPosition, discountCode: String) {
        applyDiscount(discountCode)
        logCustomBlockInteraction(
            blockId = blockId,
            customBlockInteractionType = CustomBlockInteractionType.discount_applied,
            customBlockLocation = CustomBlockLocation.cart,
            staticPosition = staticPosition
        )
    }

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

    fun openProductFromCartCustomBlock(productRawId: String, source: ProductViewSource, variantRawId: String?, blockId: String, staticPosition: StaticPosition) {
        viewModelScope.launch {
            try {
                cartLoadingLiveData.postValue(true)
                val product = shopifyProductsDataSource.findProductById(rawIdHelper.toProductId(productRawId))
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

    fun customBlockScrollToTop(blockPosition: Int) {
        scrollLiveEvent.postValue(ScrollEvent.ScrollToTop(blockPosition))
    }

    fun customBlockScrollToBottom(blockPosition: Int) {
        scrollLiveEvent.postValue(ScrollEvent.ScrollToBottom(blockPosition))
    }

    private fun getDiscountExceptionHandler(): CoroutineExceptionHandler =
        CartViewModelGetDiscountExceptionHandlerInlinedCoroutineExceptionHandlerClosure(CoroutineExceptionHandler.Key, this)

    companion object
}
