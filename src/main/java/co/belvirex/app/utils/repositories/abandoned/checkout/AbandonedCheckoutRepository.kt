/*
 * Tells from the stored local checkout whether one was left. It then fetches that checkout from
 * the checkout repository for its images and contents.
 */
package co.belvirex.app.utils.repositories.abandoned.checkout

import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.CheckoutException
import co.belvirex.commondomain.enums.payment.PaymentType

/** The checkout the user started and left (kept as the local checkout), offered again at launch. */
class AbandonedCheckoutRepository(
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository
) : AbandonedCheckoutRepositoryInterface {

    /**
     * Only checks that a local checkout is stored and fetches nothing. It can therefore be true
     * for a checkout that fetchAbandonedCheckout then cannot find.
     */
    override val isEnabled: Boolean
        get() = preferencesHelper.localCheckout != null

    override suspend fun fetchAbandonedCheckout(): Triple<MutableList<String>, PaymentType?, Boolean> {
        // A missing stored id and a checkout the repository returns as null both throw
        // AbandonedCheckoutException, so callers must catch it.
        val checkoutId = preferencesHelper.localCheckout?.id ?: throw CheckoutException.AbandonedCheckoutException()
        val checkout = checkoutRepository.fetchCheckout(checkoutId) ?: throw CheckoutException.AbandonedCheckoutException()
        val imageUrls = checkout.lineItems.mapNotNull { it.productImageUrl }.toMutableList()
        // The payment type is always WEB_CHECKOUT. The flag is true when any line item's quantity
        // is above zero, and a null quantity counts as 0.
        return Triple(imageUrls, PaymentType.WEB_CHECKOUT, checkout.lineItems.any { (it.quantity ?: 0) > 0 })
    }
}
