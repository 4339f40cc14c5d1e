/*
 * Applies one custom attribute to every cart product, then lets the checkout repository sync its
 * items to the updated product list.
 */
package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface

class AddCartAttributesUseCase(
    private val cartRepository: CartRepositoryInterface,
    private val checkoutRepository: CheckoutRepositoryInterface
) {

    suspend operator fun invoke(
        attributeKey: String,
        attributeValue: String
    ) {
        cartRepository.addCustomAttributeToAllProducts(
            key = attributeKey,
            value = attributeValue
        )

        // Products are read only after the attribute call returns, so the checkout sees the new
        // attribute.
        checkoutRepository.updateCheckoutItemsIfNeeded(cartRepository.products)
    }
}
