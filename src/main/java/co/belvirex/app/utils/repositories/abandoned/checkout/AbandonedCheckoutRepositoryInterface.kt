package co.belvirex.app.utils.repositories.abandoned.checkout

import co.belvirex.commondomain.enums.payment.PaymentType

interface AbandonedCheckoutRepositoryInterface {
    /** True when a checkout was started and not finished. */
    val isEnabled: Boolean

    /** The unfinished checkout: its products' image URLs, its payment type, and whether it still holds products. */
    suspend fun fetchAbandonedCheckout(): Triple<MutableList<String>, PaymentType?, Boolean>
}
