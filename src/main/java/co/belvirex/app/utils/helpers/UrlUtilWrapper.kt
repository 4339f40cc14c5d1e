/*
 * A URL counts as valid only when it is non-blank and matched in full by Patterns.WEB_URL.
 */
package co.belvirex.app.utils.helpers

import android.util.Patterns
import co.belvirex.utilities.helpers.UrlUtilInterface

object UrlUtilWrapper : UrlUtilInterface {
    override fun isValidUrl(url: String?): Boolean = !url.isNullOrBlank() && Patterns.WEB_URL.matcher(url).matches()
}
