/*
 * Supplies a 30-word lorem ipsum string as a String preview parameter for Compose previews.
 */
package co.belvirex.commonuicompose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum

class LoremIpsumShort : PreviewParameterProvider<String> {
    override val values: Sequence<String> = LoremIpsum(30).values
}
