/*
 * Removes custom-block items from the cart as a suspend call, tagged with a required update
 * source.
 */
package co.belvirex.commondomain.interfaces

import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import com.belvirex.tracker.events.CartUpdateSource

interface RemoveCustomBlockCartItemsUseCaseInterface {
    suspend operator fun invoke(items: List<CustomBlockCartItem>, updateSource: CartUpdateSource)
}
