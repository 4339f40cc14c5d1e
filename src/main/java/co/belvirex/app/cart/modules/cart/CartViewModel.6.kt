package co.belvirex.app.cart.modules.cart

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.utilities.LogHelperInterface
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartAddType
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistUpdateSource
import kotlinx.coroutines.launch

class CartViewModel(
    internal var logger: LogHelperInterface,
    internal val cartRepository: CartRepositoryInterface,
    internal val checkoutRepository: CheckoutRepositoryInterface,
    internal val wishlistRepository: WishlistRepositoryInterface,
    internal val rawIdHelper: RawIdHelperInterface,
    private val pendingDiscountsRepository: PendingDiscountsRepositoryInterface
) : ViewModel() {

    val productsLiveData = MediatorLiveData<List<CartViewItem>>()
    internal val cartLoadingLiveData = MutableLiveData<Boolean>()

    // region Product Logic
    private val showWishlistAddSelectorDialogLiveData = SingleLiveEvent<AddToWishlistParameter>()
    private val showWishlistRemoveSelectorDialogLiveData = SingleLiveEvent<RemoveFromWishlistParameter>()

    fun onFavoriteItemClicked(pos: Int) {
        (productsLiveData.value?.get(pos) as? CartViewItem.Product)?.cartItem?.let {
            if (!it.isFavorited) {
                addToWishlist(it, pos)
            } else {
                removeFromWishlist(it, pos)
            }
        }
    }

    private fun addToWishlist(cartItem: CartItem, cartItemIndex: Int) {
        if (wishlistRepository.supportsMultiWishlist) {
            showWishlistAddSelectorDialogLiveData.postValue(
                AddToWishlistParameter(
                    product = cartItem.product,
                    variantId = rawIdHelper.rawId(cartItem.variant),
                    wishlistAddType = WishlistAddType.cart,
                    checkoutRepository.checkout?.cartRawId,
                    wishlistLocation = WishlistSource.cart,
                    wishlistName = WishlistUpdateSource.cart,
                    cartRawId = checkoutRepository.checkout?.cartRawId
                )
            )
        } else {
            addToSingleWishlist(cartItem, cartItemIndex)
        }
    }

    private fun addToSingleWishlist(cartItem: CartItem, cartItemIndex: Int) {
        cartItem.isFavorited = true
        viewModelScope.launch(block = CartViewModelAddToSingleWishlistClosure(cartItem, this, cartItemIndex))
    }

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
                    wishlistName = WishlistUpdateSource.cart,
                    cartRawId = checkoutRepository.checkout?.cartRawId
                )
            )
        }
    }
    // endregion

    // region Discount Logic
    private val showDiscountCodeDialogLiveEvent = SingleLiveEvent<List<String>>()

    fun onDiscountCodeClicked() {
        showDiscountCodeDialogLiveEvent.value = checkoutRepository.checkout?.applicableDiscountCodes
            ?: emptyList()
    }
    // endregion

    // region Checkout Logic
    fun updateCheckout() {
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
        cartLoadingLiveData.postValue(true)
        viewModelScope.launch {
            val analyticsParams = CartAnalyticsParams(
                addSource = CartAddSource.cart_increase_quantity,
                addType = CartAddType.cart_add,
                updateSource = CartUpdateSource.cart_increase_quantity,
                updateType = CartUpdateType.quantity_added,
                cartRawId = checkoutRepository.checkout?.cartRawId
            )
            cartRepository.addItemCount(cartItem, analyticsParams, getDiscountExceptionHandler())

            getRouteProtectionQuote(getOrderProtectionToggle()?.isChecked == true)
            cartLoadingLiveData.postValue(false)
        }
    }
    // endregion
}
