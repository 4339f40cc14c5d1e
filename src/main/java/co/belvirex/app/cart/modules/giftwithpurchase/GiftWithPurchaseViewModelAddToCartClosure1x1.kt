package co.belvirex.app.cart.modules.giftwithpurchase

import co.belvirex.app.cart.utils.pokos.GiftProductItem
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.enums.FreeGiftType
import co.belvirex.commondomain.utils.LogHelper
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartAddType
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine for adding the tapped gift product to cart as a free item.
 * Removes the gift currently in the cart and adds the selected one as a threshold-amount free gift.
 */
internal class GiftWithPurchaseViewModelAddToCartClosure1x1(private val model: GiftWithPurchaseViewModel, private val safeGift: GiftProductItem, private val safeVariant: Storefront.ProductVariant) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The steps run in order and the first exception skips the rest. If adding fails after the
        // removal succeeded, the previous gift stays removed and only the error event fires.
        try {
            // Step 1: Remove current gift from cart
            model.cartRepository.removeItem(model.getGiftInCart(), analyticsParams = CartAnalyticsParams(cartUpdateSource = CartUpdateSource.delete, cartUpdateType = CartUpdateType.product_removed, cartId = model.checkoutRepository.checkout?.cartRawId))

            // Step 2: Create new CartItem for the gift, tagged as a threshold-amount free gift
            val newGiftItem = CartItem(product = safeGift.product, productVariant = safeVariant, tempAttributes = mutableMapOf("_smgift" to "1"), cartType = FreeGiftType.THRESHOLD_AMOUNT, priceOverride = safeGift.thresholdAmount)

            // Step 3: Add to cart
            model.addItemsToCartUseCase.invoke(listOf(newGiftItem), CartAnalyticsParams(CartAddSource.collection_quick_add, CartAddType.cart_add, CartUpdateSource.collection_quick_add, CartUpdateType.product_added, cartId = model.checkoutRepository.checkout?.cartRawId))

            // Step 4: Trigger success event
            model.addedToCartLiveEvent.postCall()
        } catch (e: Exception) {
            // Failures are logged under the view model's tag before the UI is told through
            // errorLiveEvent.
            model.logger.logError(LogHelper.getTAG(model), e.localizedMessage, e)
            model.errorLiveEvent.postCall()
        }
    }
}
