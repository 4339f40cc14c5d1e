/*
 * Sealed Firebase token errors; its single case signals a null or blank token.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class FirebaseTokenException(message: String) : Exception(message) {

    data class TokenNullOrEmptyException(override val message: String = "Firebase token null or blank")
        : FirebaseTokenException(message)
}
