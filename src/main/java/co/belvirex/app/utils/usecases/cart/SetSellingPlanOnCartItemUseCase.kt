/*
 * Turns a cart item into a subscription on a given plan by changing the item in place, and returns
 * nothing. It does nothing when the repository reports no Shopify subscription support, or when
 * the product does not convert to a ShopifySubscriptionProduct. An exception during conversion or
 * copying is logged and not rethrown. Because the assignment is the last step, the item is then
 * left as it was.
 */
package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.utils.enums.PurchaseType
import co.belvirex.app.utils.extensions.shopify.toSubscriptionProduct
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepository
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface

/** Makes a cart item a Shopify subscription on the given selling plan of its product. */
class SetSellingPlanOnCartItemUseCase(
    private val subscriptionProductsRepository: SubscriptionProductsRepositoryInterface = SubscriptionProductsRepository,
    private val logHelper: LogHelperInterface = LogHelper
) {
    operator fun invoke(cartItem: CartItem, sellingPlanId: String) {
        // Checked before any conversion, so stores without support never touch the item.
        if (!subscriptionProductsRepository.supportsShopifySubscriptions) return
        try {
            // A product that converts to another subscription type is skipped silently, not
            // logged.
            val subscription = cartItem.product.toSubscriptionProduct() as? ShopifySubscriptionProduct ?: return
            // copy keeps the converted product's other fields and sets only the purchase type and
            // the plan id. The id is taken as given.
            cartItem.subscriptionProduct = subscription.copy(
                selectedPurchaseType = PurchaseType.SUBSCRIPTION,
                selectedSellingPlanId = sellingPlanId
            )
        } catch (e: Exception) {
            // The plan id goes into the message so a failure can be matched to its plan.
            logHelper.logError(LogHelper.getTAG(this), "Failed to set selling plan $sellingPlanId on the cart item", e)
        }
    }
}
