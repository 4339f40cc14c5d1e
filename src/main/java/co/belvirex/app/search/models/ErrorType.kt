package co.belvirex.app.search.models

/**
 * Generic class used to express the type of an error and the message resource
 * that gets rendered on UI during errors.
 */
sealed class ErrorType(open val message: Int) {
  /**
   * Dialog and Snackbar carry the same message resource; the subtype decides how it is shown.
   */
  data class Dialog(override val message: Int) : ErrorType(message)
  data class Snackbar(override val message: Int) : ErrorType(message)
}
