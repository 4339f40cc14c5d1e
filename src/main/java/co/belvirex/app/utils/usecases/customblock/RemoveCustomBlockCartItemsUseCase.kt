/*
 * Subtracts a custom block's quantities from matching cart lines, logs one removal event per
 * matched line, then saves the cart and updates the checkout with the result. Lines with no match
 * pass through untouched. A line whose count would reach zero or below is removed. Each line is
 * checked only against the first matching block item.
 */
package co.belvirex.app.utils.usecases.customblock

import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.extensions.shopify.toProductAnalyticsModel
import co.belvirex.app.utils.extensions.shopify.toVariantAnalyticsModel
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType

/** Takes the block's quantities of its items out of the cart; a line left with none is removed. */
class RemoveCustomBlockCartItemsUseCase(
    private val cartRepository: CartRepositoryInterface,
    private val customBlockCartItemsHelper: CustomBlockCartItemsHelper,
    private val analyticsHelper: AnalyticsInterface,
    private val checkoutRepository: CheckoutRepositoryInterface
) : RemoveCustomBlockCartItemsUseCaseInterface {
    /**
     * updateSource is required here, and the event is always tagged product_removed.
     */
    override suspend fun invoke(items: List<CustomBlockCartItem>, updateSource: CartUpdateSource) {
        // The checkout id is read once at the start and shared by every event.
        val analyticsParams = CartAnalyticsParams(
            cartUpdateSource = updateSource,
            cartUpdateType = CartUpdateType.product_removed,
            cartId = checkoutRepository.checkout?.id
        )
        // Matching relies on CartItem's equals, the same as when items are added.
        val removed = customBlockCartItemsHelper.toCartItems(items)
        // Returning the line unchanged from the inner lambda keeps unmatched lines as they are.
        val products = cartRepository.products.mapNotNull { line ->
            val item = removed.firstOrNull { it == line } ?: return@mapNotNull line
            // The logged amount is capped by what the line holds. Removing 3 from a line of 2 logs
            // 2. The cart passed is the repository's list before setProducts runs.
            analyticsHelper.logCartUpdated(
                line.product.toProductAnalyticsModel(),
                line.variant.toVariantAnalyticsModel(),
                analyticsParams,
                cartRepository.products,
                minOf(item.count, line.count)
            )
            // If the line has 5 and 2 are removed, the count drops to 3 in place. If it has 2 and
            // 2 or 3 are removed, takeIf yields null and mapNotNull drops the line.
            line.takeIf { it.count > item.count }?.apply { count -= item.count }
        }
        // Saved before the checkout update, so the repository holds the reduced list by then.
        cartRepository.setProducts(products)
        checkoutRepository.updateCheckoutItemsIfNeeded(products)
    }
}
