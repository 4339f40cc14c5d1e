/*
 * Pairs a Checkout with a warning message that defaults to empty.
 */
package co.belvirex.app.models.checkout

data class CheckoutResult(
    val checkout: Checkout,
    val warningMessage: String = ""
)
