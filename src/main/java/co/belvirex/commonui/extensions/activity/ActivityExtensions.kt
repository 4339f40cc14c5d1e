/*
 * Activity helpers for hiding the soft keyboard, setting a slide transition and showing long
 * snackbars tinted with the theme's success or error colour. Both snackbar paths resolve their
 * text first, then go through one private helper that anchors the bar on the activity's content
 * view.
 */
package co.belvirex.commonui.extensions.activity

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.annotation.StringRes

import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.pokos.BelvirexError

import com.google.android.material.snackbar.Snackbar

fun Activity.hideKeyboard() {
    // When no view has focus, a new unattached View is used so the call still gets a view to take
    // a token from.
    val view = currentFocus ?: View(this)
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.setSlideAnimation() {
    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
}

fun Activity.showSuccessSnackbar(message: String, themeV2Colors: ThemeV2Colors) =
    showSnackbar(message, themeV2Colors.successColor(this))

fun Activity.showSuccessSnackbar(@StringRes message: Int, themeV2Colors: ThemeV2Colors) =
    showSuccessSnackbar(getString(message), themeV2Colors)

fun Activity.showErrorSnackbar(error: BelvirexError, themeV2Colors: ThemeV2Colors) =
    showSnackbar(error.message ?: error.messageRes?.let { getString(it) }.orEmpty(), themeV2Colors.errorColor(this))

private fun Activity.showSnackbar(message: String, backgroundColor: Int) {
    Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
        .setBackgroundTint(backgroundColor)
        .show()
}
