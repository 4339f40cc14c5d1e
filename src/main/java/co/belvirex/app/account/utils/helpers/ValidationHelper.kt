/*
 * Checks sign-up and sign-in fields in a fixed order and returns the string resource for the first
 * failing field, or null when all pass; the four-field overload falls through to the two-field one
 * once both names are present.
 */
package co.belvirex.app.account.utils.helpers

import android.util.Patterns
import co.belvirex.app.account.R

object ValidationHelper : ValidationHelperInterface {

    override fun validateUserFields(email: String, password: String, firstName: String, lastName: String): Int? {
        return when {
            firstName.isBlank() -> R.string.error_first_name
            lastName.isBlank() -> R.string.error_last_name
            else -> validateUserFields(email, password)
        }
    }

    override fun validateUserFields(email: String, password: String): Int? {
        return when {
            // A blank email is rejected before the pattern is tried.
            email.isBlank() || !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> R.string.error_email
            // The password is checked only for blankness, so any non-blank value passes.
            password.isBlank() -> R.string.error_password
            else -> null
        }
    }

    override fun validateUserFields(email: String): Int? {
        return if (email.isBlank() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            R.string.error_email
        } else {
            null
        }
    }
}
