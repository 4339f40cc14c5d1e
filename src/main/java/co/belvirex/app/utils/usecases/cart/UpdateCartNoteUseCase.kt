package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface

import javax.inject.Inject

/** Keeps a custom block's cart note; the checkout made later carries it (from the preferences), the one already made gets it now. */
class UpdateCartNoteUseCase @Inject constructor(
    private val checkoutRepository: CheckoutRepositoryInterface,
    private val preferencesHelper: PreferencesHelperInterface
) {
    suspend operator fun invoke(note: String) {
        if (checkoutRepository.getCheckoutNote() == note) return
        preferencesHelper.setCartNote(note)
        checkoutRepository.checkout?.id?.let { id ->
            checkoutRepository.checkoutDataSource.updateNote(id, note)
            checkoutRepository.fetchCheckout(id)
        }
    }
}
