package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface

import javax.inject.Inject

/** Keeps a custom block's cart note; the checkout carries it (CheckoutRepository reads it back from the preferences). */
class UpdateCartNoteUseCase @Inject constructor(
    private val checkoutRepository: CheckoutRepositoryInterface,
    private val preferencesHelper: PreferencesHelperInterface
) {
    operator fun invoke(note: String) {
        if (checkoutRepository.getCheckoutNote() != note) preferencesHelper.setCartNote(note)
    }
}
