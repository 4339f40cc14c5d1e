/*
 * Sign-in failures when identifying a user or a customer, each with a default message.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class AuthenticationException : Exception() {

    data class IdentifyUserException(override val message: String = "Failed to identify user") : AuthenticationException()

    data class IdentifyCustomerException(override val message: String = "Failed to identify customer") : AuthenticationException()
}
