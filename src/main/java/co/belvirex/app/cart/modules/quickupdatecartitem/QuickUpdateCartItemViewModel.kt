/*
 * Backs the quick-update dialog. init loads a cart item's product and current variant into the
 * base view model, and the user may then select another variant. onUpdateCartClicked replaces the
 * cart entry with a copy carrying the selected variant and fires updateScreenEvent. Pricing is
 * overridden so a free gift shows zero against a reference price.
 */
package co.belvirex.app.cart.modules.quickupdatecartitem

import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.modules.quickopenproduct.BaseQuickOpenProductViewModel
import co.belvirex.app.utils.extensions.shopify.getCollectionHandles
import co.belvirex.app.utils.extensions.shopify.getCurrency
import co.belvirex.app.utils.extensions.shopify.getCurrencyCompareAtPrice
import co.belvirex.app.utils.extensions.shopify.getCurrencyPrice
import co.belvirex.app.utils.pokos.ProductPrice
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.numbers.isZero
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType
import java.math.BigDecimal

class QuickUpdateCartItemViewModel : BaseQuickOpenProductViewModel() {

    /**
     * Stays null until init runs. While it is null, the update block below does not run.
     */
    private var cartItem: CartItem? = null

    fun init(cartItem: CartItem) {
        this.cartItem = cartItem
        setupProduct(cartItem.product)
        updateSelectedVariant(cartItem.product, cartItem.variant)
    }

    fun onUpdateCartClicked() {
        safeLet(cartItem, selectedVariant) { currentCartItem, newVariant ->
            val updatedCartItem = currentCartItem.copy().apply {
                variant = newVariant
            }
            cartRepository.replaceCartItem(currentCartItem, updatedCartItem, CartAnalyticsParams(
                cartUpdateSource = CartUpdateSource.cart_quick_update,
                cartUpdateType = CartUpdateType.variant_updated,
                cartId = checkoutRepository.checkout?.cartRawId
            ))
            updateScreenEvent.call()
        }
    }

    override fun getProductPrice(product: Storefront.Product?): ProductPrice? {
        // For a free gift the pair is zero against a reference price. With a price of 25 and a
        // compare-at of 0 this gives (0, 25). With a compare-at of 30 it gives (0, 30).
        val price = if (cartItem?.isFreeGift.orFalse()) {
            BigDecimal.ZERO to if (selectedVariant.getCurrencyCompareAtPrice().isZero()) {
                selectedVariant.getCurrencyPrice()
            } else {
                selectedVariant.getCurrencyCompareAtPrice()
            }
        } else {
            // Other items show the variant's own price and compare-at price unchanged.
            selectedVariant.getCurrencyPrice() to
                    selectedVariant.getCurrencyCompareAtPrice()
        }

        // A null product yields no ProductPrice, even though the pair above was still computed.
        return product?.let {
            ProductPrice(
                product = it,
                variantPrice = price.first,
                variantCompareAtPrice = price.second,
                currency = selectedVariant.getCurrency(),
                promoBannerConfig = promoEngineRepository.getPromoConfig(it.getCollectionHandles())
            )
        }
    }
}
