/*
 * Sealed checkout errors whose cases override message with default texts, so a when over them can
 * be exhaustive.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class CheckoutException : Exception() {

    data class AbandonedCheckoutException(override val message: String = "No abandoned checkout") : CheckoutException()

    data class ApplyRewardException(override val message: String = "Failed to apply reward") : CheckoutException()
}
