/*
 * Failures of asynchronous work: a failed fetch, missing data, or a failed post. Each one requires
 * a message.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class AsyncException : Exception() {

    data class FetchFailedException(override val message: String) : AsyncException()

    data class NullDataException(override val message: String) : AsyncException()

    data class PostFailedException(override val message: String) : AsyncException()
}
