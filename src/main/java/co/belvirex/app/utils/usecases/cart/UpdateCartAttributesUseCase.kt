package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface

import javax.inject.Inject

/** Adds a custom block's cart attributes to the cart's; the checkout made later carries them, the one already made gets them now. */
class UpdateCartAttributesUseCase @Inject constructor(
    private val checkoutRepository: CheckoutRepositoryInterface,
    private val preferencesHelper: PreferencesHelperInterface
) {
    suspend operator fun invoke(attributes: List<Pair<String, String>>) {
        val current = preferencesHelper.getCartCustomAttributes() ?: checkoutRepository.getCheckoutAttributes().orEmpty()
        val updated = current + attributes
        preferencesHelper.setCartCustomAttributes(updated)
        checkoutRepository.checkout?.id?.let { id ->
            checkoutRepository.checkoutDataSource.updateAttributes(id, updated)
            checkoutRepository.fetchCheckout(id)
        }
    }
}
