/*
 * Carries a message, positive text, optional background URL and margins flag for a dialog.
 */
package co.belvirex.app.utils.pokos

data class ImageWithMessageDialogData(
    val message: String,
    val positiveMessage: String,
    val backgroundUrl: String?,
    val addMargins: Boolean
)
