/*
 * Splits a string into plain runs and the web addresses that Android's Patterns.WEB_URL finds,
 * then styles each run. Each address is also tagged with a "URL" string annotation that holds the
 * matched text. A click looks up the annotation at the tapped character offset and passes its text
 * to the callback.
 */
package co.belvirex.commonuicompose.components

import android.util.Patterns
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

private const val URL_TAG = "URL"

/**
 * Text whose web addresses are shown in [linkTextStyle] and open through [onUrlClicked].
 */
@Composable
fun ClickableTextWithUrl(
    text: String,
    modifier: Modifier = Modifier,
    normalTextStyle: SpanStyle,
    linkTextStyle: SpanStyle,
    textStyle: TextStyle,
    onUrlClicked: (String) -> Unit,
) {
    // The string is rebuilt only when the text or one of the two span styles changes; textStyle is
    // applied by ClickableText, not here.
    val annotatedText = remember(text, normalTextStyle, linkTextStyle) {
        buildAnnotatedString {
            var start = 0
            val matcher = Patterns.WEB_URL.matcher(text)
            // Each pass appends the plain text since the last match, then the match; the final
            // append adds whatever follows the last match, or the whole string when nothing
            // matches.
            while (matcher.find()) {
                withStyle(normalTextStyle) { append(text.substring(start, matcher.start())) }
                pushStringAnnotation(URL_TAG, matcher.group())
                withStyle(linkTextStyle) { append(matcher.group()) }
                pop()
                start = matcher.end()
            }
            withStyle(normalTextStyle) { append(text.substring(start)) }
        }
    }
    // A tap on plain text finds no annotation at that offset, so onUrlClicked is not called.
    ClickableText(
        text = annotatedText,
        modifier = modifier,
        style = textStyle,
        onClick = { offset ->
            annotatedText.getStringAnnotations(URL_TAG, offset, offset).firstOrNull()?.let { onUrlClicked(it.item) }
        },
    )
}
