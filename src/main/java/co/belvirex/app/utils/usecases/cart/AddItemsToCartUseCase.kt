/*
 * Merges new items into the stored cart, saves it, brings the checkout in line with the merged
 * list, then logs one analytics event per added item. The list version does all the work; the
 * product and variant version wraps a single new CartItem and fixed add and update types, then
 * calls it. Whether an item matches an existing line depends only on CartItem's equals.
 */
package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.extensions.shopify.toProductAnalyticsModel
import co.belvirex.app.utils.extensions.shopify.toVariantAnalyticsModel
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartAddType
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType
import com.shopify.buy3.Storefront

/** Adds items to the cart (a line already there grows by the item's count) and brings the checkout up to date. */
class AddItemsToCartUseCase(
    private val cartRepository: CartRepositoryInterface,
    private val checkoutRepository: CheckoutRepositoryInterface,
    private val analyticsHelper: AnalyticsInterface
) {
    suspend operator fun invoke(items: List<CartItem>, analyticsParams: CartAnalyticsParams) {
        // toMutableList makes a new list, but its elements are the same CartItem objects the
        // repository returned.
        val products = cartRepository.products.toMutableList()
        // On a match the line's count grows by the item's count, for example 2 plus 3 gives 5. The
        // let returns Unit, which is not null, so add only runs when nothing matched.
        items.forEach { item ->
            products.firstOrNull { it == item }?.let { it.count += item.count } ?: products.add(item)
        }
        cartRepository.setProducts(products)
        // The checkout is given the whole merged list, not just the new items.
        checkoutRepository.updateCheckoutItemsIfNeeded(products)
        // Each event gets the merged cart and the item's own count, which is the amount added, not
        // the line's new total.
        items.forEach {
            analyticsHelper.logCartUpdated(
                it.product.toProductAnalyticsModel(),
                it.variant.toVariantAnalyticsModel(),
                analyticsParams,
                products,
                it.count
            )
        }
    }

    /**
     * The new CartItem uses its own default count. The event is always tagged cart_add and
     * product_added.
     */
    suspend operator fun invoke(
        product: Storefront.Product,
        variant: Storefront.ProductVariant,
        cartAddSource: CartAddSource?,
        cartUpdateSource: CartUpdateSource?
    ) = invoke(
        listOf(CartItem(product, variant)),
        CartAnalyticsParams(cartAddSource, CartAddType.cart_add, cartUpdateSource, CartUpdateType.product_added)
    )
}
