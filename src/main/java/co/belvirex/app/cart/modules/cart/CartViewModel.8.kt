package co.belvirex.app.cart.modules.cart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.cart.modules.cartcustomblocks.CartCustomBlocksCacheInterface
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.giftengine.GiftEngineRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import co.belvirex.commonui.pokos.CartCustomBlock
import co.belvirex.commonui.pokos.CartCustomHeader
import co.belvirex.commonui.pokos.CartCustomProductsList
import co.belvirex.commonui.pokos.CartPage
import co.belvirex.multiplatform.models.pages.PageInfo
import co.belvirex.multiplatform.models.pages.cart.CartPageSettings
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.orTrue
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.StaticPosition
import kotlinx.coroutines.launch

class CartViewModel
constructor(
    var logger: LogHelperInterface,
    private val checkoutRepository: CheckoutRepositoryInterface,
    private val belvirexConfiguration: BelvirexConfigurationInterface,
    private val resourceRepository: ResourceRepositoryInterface,
    private val analyticsHelper: AnalyticsInterface,
    internal val wishlistRepository: WishlistRepositoryInterface,
    private val userRepository: UserRepositoryInterface,
    private val storeLocatorRepository: StoreLocatorRepositoryInterface,
    private val giftEngineRepository: GiftEngineRepository,
    private val cartCustomBlocksCache: CartCustomBlocksCacheInterface,
    private val addToCartFromCustomBlockUseCase: AddToCartFromCustomBlockUseCaseInterface,
    private val pagesRepository: PagesRepositoryInterface? = null,
    ) : ViewModel() {

    private val showSwipeButtonLiveEvent = SingleLiveEvent<Boolean>()
    private val showAddItemsFromFavLiveEvent = SingleLiveEvent<Boolean>()
    private val favItemsQuantityLiveEvent = SingleLiveEvent<Int>()
    var toggleItemLiveData = MutableLiveData<CartViewItem.OrderProtectionToggle>()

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

    private fun showCustomBlocks(response: CartPage?) {
        if (response != null) {
            showCustomHeader(response.cartCustomHeader)
            showTrailingProductListItem(response.cartCustomProductsList)
        }
    }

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

    private fun setupGiftEngine() {
        giftEngineRepository.cartBannerImageUrl?.let {
            showGiftWithPurchaseBannerLiveData.postValue(it)
        }
    }

    private fun setupAddItemsFromFavorites() {
        val enabledFromAdmin = this.belvirexConfiguration.themeOptions?.isAddFavoritedFromCartEnabled.orTrue() && this.wishlistRepository.isWishlistEnabled()
        if (enabledFromAdmin && userRepository.isUserLoggedIn()) {
            getFavoritesInfo()
        }
    }

    fun getFavoritesInfo() {
        wishlistRepository.getAllFavoriteVariantIds().size.also {
            showAddItemsFromFavLiveEvent.value = it > 0
            favItemsQuantityLiveEvent.value = it
        }
    }

    private fun setupSwipeButtons() {
        val swipeRemoveFav = this.belvirexConfiguration.themeOptions?.isFavoriteSwipeInCartEnable.orTrue() && this.wishlistRepository.isWishlistEnabled()
        val showSwipeBtn = swipeRemoveFav && userRepository.isUserLoggedIn()
        showSwipeButtonLiveEvent.postValue(showSwipeBtn)
    }

    private fun getOrderProtectionToggle(): CartViewItem.OrderProtectionToggle? {
        return toggleItemLiveData.value
    }

    private suspend fun clearPreviousStoreSelection() {
        if (storeLocatorRepository.hasSelectedStore) {
            // remove the previously selected store/address.
            storeLocatorRepository.updateSelectedStore(null)
            if (checkoutRepository.getCheckout()?.shippingAddress != null) {
                checkoutRepository.clear()
            }
        }
    }

    val cartCustomBlocksWebviewCache: CustomBlockWebViewCache
        get() = cartCustomBlocksCache.getWebViewCache() as CustomBlockWebViewCache

    private val showCartCustomHeaderLiveData = SingleLiveEvent<CartCustomBlock>()
    val cartLoadingLiveData = MutableLiveData<Boolean>()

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

    private val showGiftWithPurchaseBannerLiveData = SingleLiveEvent<String>()
}
