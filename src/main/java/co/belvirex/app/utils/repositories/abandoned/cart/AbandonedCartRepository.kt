/*
 * Reads the shared cart repository's current products on every access, caching nothing, so both
 * values follow the latest LiveData value.
 */
package co.belvirex.app.utils.repositories.abandoned.cart

import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface

/** The cart the user left with items in it, offered again at launch. */
class AbandonedCartRepository(
    private val cartRepository: CartRepositoryInterface = CartRepository
) : AbandonedCartRepositoryInterface {

    /**
     * A LiveData that has no value yet counts as an empty cart.
     */
    override val isEnabled: Boolean
        get() = cartRepository.productsLiveData.value.orEmpty().isNotEmpty()

    /**
     * Variants without an image are dropped, so the list can be shorter than the cart.
     */
    override val cartProductImages: MutableList<String>
        get() = cartRepository.productsLiveData.value.orEmpty()
            .mapNotNull { it.variant.image?.url }
            .toMutableList()
}
