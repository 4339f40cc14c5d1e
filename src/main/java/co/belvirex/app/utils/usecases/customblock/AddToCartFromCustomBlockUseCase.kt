/*
 * Adds custom block items to the cart. It converts them with CustomBlockCartItemsHelper and hands
 * them to AddItemsToCartUseCase, which merges, saves, updates the checkout and logs. The analytics
 * params mark a product add and carry the current checkout id, which is null when no checkout
 * exists yet.
 */
package co.belvirex.app.utils.usecases.customblock

import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartAddType
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType

/**
 * Does no cart work of its own. Everything goes through the injected helper and
 * AddItemsToCartUseCase.
 */
class AddToCartFromCustomBlockUseCase(
    private val checkoutRepository: CheckoutRepositoryInterface,
    private val addItemsToCartUseCase: AddItemsToCartUseCase,
    private val customBlockCartItemsHelper: CustomBlockCartItemsHelper
) : AddToCartFromCustomBlockUseCaseInterface {
    /**
     * The checkout id is read before the add, so events carry the id from before any checkout
     * change the add may cause.
     */
    override suspend fun invoke(items: List<CustomBlockCartItem>, source: CartAddSource, updateSource: CartUpdateSource?) {
        addItemsToCartUseCase(
            customBlockCartItemsHelper.toCartItems(items),
            CartAnalyticsParams(source, CartAddType.cart_add, updateSource, CartUpdateType.product_added, cartId = checkoutRepository.checkout?.id)
        )
    }
}
