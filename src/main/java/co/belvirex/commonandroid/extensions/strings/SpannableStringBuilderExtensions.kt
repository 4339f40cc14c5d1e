/*
 * Helpers for building styled text: appending values with a separator, spanning the builder's
 * whole current text, and turning a lambda into a clickable span.
 */
package co.belvirex.commonandroid.extensions.strings

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

fun SpannableStringBuilder.joinTo(separator: CharSequence, vararg values: CharSequence): SpannableStringBuilder {
    // The separator comes before every value, including the first, so joining "a" and "b" with ",
    // " onto "x" gives "x, a, b".
    values.forEach { charSequence -> this.append(separator).append(charSequence) }
    return this
}

fun SpannableStringBuilder.setFullLengthSpans(vararg spans: Any): SpannableStringBuilder {
    // With exclusive flags, text appended later at either end stays outside these spans.
    val flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    spans.forEach { span ->
        this.setSpan(span, 0, this.length, flags)
    }
    return this
}

fun (() -> Unit).toClickableSpan(isUnderlineText: Boolean = false): ClickableSpan {
    return object : ClickableSpan() {
        override fun onClick(widget: View) {
            this@toClickableSpan()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps the link colour applied by super but sets underlining from the flag, which
            // defaults to off.
            ds.isUnderlineText = isUnderlineText
        }
    }
}
