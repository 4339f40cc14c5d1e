/*
 * Joins the short and the 280-word providers' values, so a preview renders once per string,
 * shortest first.
 */
package co.belvirex.commonuicompose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class LoremIpsumVaried : PreviewParameterProvider<String> {
    override val values: Sequence<String> = LoremIpsumShort().values + LoremIpsumTweet().values
}
