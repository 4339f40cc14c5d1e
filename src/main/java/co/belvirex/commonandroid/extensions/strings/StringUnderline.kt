package co.belvirex.commonandroid.extensions.strings

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan

/** The text underlined, for links shown inline. */
fun String.underline(): SpannableString =
    SpannableString(this).apply { setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
