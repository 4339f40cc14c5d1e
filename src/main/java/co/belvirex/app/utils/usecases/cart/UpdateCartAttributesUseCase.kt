package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface

import javax.inject.Inject

/** Adds a custom block's cart attributes to the cart's; the checkout carries them. */
class UpdateCartAttributesUseCase @Inject constructor(
    private val checkoutRepository: CheckoutRepositoryInterface,
    private val preferencesHelper: PreferencesHelperInterface
) {
    operator fun invoke(attributes: List<Pair<String, String>>) {
        val current = preferencesHelper.getCartCustomAttributes() ?: checkoutRepository.getCheckoutAttributes().orEmpty()
        preferencesHelper.setCartCustomAttributes(current + attributes)
    }
}
