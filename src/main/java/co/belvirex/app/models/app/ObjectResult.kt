package co.belvirex.app.models.app

/**
 * Result of an operation: either a success with data or a failure with an exception.
 */
sealed class ObjectResult<out T> {
    data class Success<out T>(val data: T) : ObjectResult<T>()
    /**
     * Typed as Nothing so one Failure fits any ObjectResult<T>.
     */
    data class Failure(val exception: Exception) : ObjectResult<Nothing>()
}
