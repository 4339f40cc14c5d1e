/*
 * Shows the app's alert dialogs. inputDialog inflates the input layout, styles it from a colour
 * string or a background image, adds a second text field when a second hint is given, and shows a
 * dialog whose positive button passes both trimmed texts to onApplyListener. It returns the
 * binding of the views shown in the dialog. showErrorDialog is showAlertDialog without a title.
 */
package co.belvirex.app.utils.helpers

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import co.belvirex.commonui.databinding.DialogInputBinding
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

object DialogHelper {

    /**
     * A dialog with [text] and an input field: its positive button hands the entered text (and the second
     * field's, when [editTextHint2] asks for one) to [onApplyListener].
     */
    fun inputDialog(
        activity: Activity,
        text: String,
        primaryButtonText: String,
        color: String?,
        @DrawableRes backgroundImageId: Int,
        editTextHint: String,
        hasCenteredText: Boolean = false,
        onApplyListener: (Pair<String, String?>) -> Unit,
        editTextHint2: String? = null,
        themeV2Colors: ThemeV2Colors,
    ): DialogInputBinding {
        val binding = DialogInputBinding.inflate(activity.layoutInflater)
        binding.input.hint = editTextHint
        if (hasCenteredText) binding.input.gravity = Gravity.CENTER
        // Color.parseColor throws on a string it cannot parse, and runCatching drops that error.
        // The default background then stays, and because color is non-null the image is skipped as
        // well.
        color?.let { runCatching { binding.root.setBackgroundColor(Color.parseColor(it)) } }
        // The image applies only when there is no colour, and 0 means no image.
        if (color == null && backgroundImageId != 0) binding.root.setBackgroundResource(backgroundImageId)
        // The second field is appended after the layout's own views. Without it, the listener's
        // second value is null.
        val secondInput = editTextHint2?.let { hint ->
            android.widget.EditText(activity).also {
                it.hint = hint
                binding.root.addView(it)
            }
        }
        AlertDialog.Builder(activity)
            .setMessage(text)
            .setView(binding.root)
            .setPositiveButton(primaryButtonText) { _, _ ->
                onApplyListener(binding.input.text.toString().trim() to secondInput?.text?.toString()?.trim())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        return binding
    }

    /** An alert with [title] and [message] and an OK button. */
    fun showAlertDialog(activity: Activity, title: String?, message: String?): AlertDialog =
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()

    /** An error alert with [message]. */
    fun showErrorDialog(activity: Activity, message: String?): AlertDialog = showAlertDialog(activity, null, message)
}
