/*
 * Tracks checkout loading in three states; Complete may still carry a null checkout.
 */
package co.belvirex.app.utils.sealeds

import co.belvirex.app.models.checkout.Checkout

sealed class CheckoutLoadingState {
    data class Complete(val checkout: Checkout?) : CheckoutLoadingState()

    object Loading : CheckoutLoadingState()

    object Failed : CheckoutLoadingState()
}
