package co.belvirex.app.utils.helpers

import android.util.Base64

/** The value of an HTTP Basic authorization header. */
object BasicAuthHelper {
    fun value(username: String = "", password: String?): String =
        "Basic " + Base64.encodeToString("$username:${password.orEmpty()}".toByteArray(), Base64.NO_WRAP)
}
