/*
 * Throwable wrapper for a UserException plus optional checkout, reusing its message.
 */
package co.belvirex.app.utils.sealeds

import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.utils.pokos.UserException

data class CheckoutUpdateException(
    val userException: UserException,
    val checkout: Checkout?
): Exception(userException.message)
