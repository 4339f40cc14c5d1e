package co.belvirex.commonandroid.extensions.strings

import android.text.Html
import android.text.Spanned

/** This HTML as styled text. */
fun String.fromHtml(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
