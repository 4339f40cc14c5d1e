/*
 * Decodes this Base64 text as UTF-8; malformed input throws IllegalArgumentException.
 */
package co.belvirex.commonandroid.extensions.strings

import android.util.Base64

val String.fromBase64: String
    get() = String(Base64.decode(this, Base64.DEFAULT))
