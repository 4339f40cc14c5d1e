/*
 * Supplies a 280-word lorem ipsum string as a String preview parameter for Compose previews.
 */
package co.belvirex.commonuicompose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum

class LoremIpsumTweet : PreviewParameterProvider<String> {
    override val values: Sequence<String> = LoremIpsum(280).values
}
