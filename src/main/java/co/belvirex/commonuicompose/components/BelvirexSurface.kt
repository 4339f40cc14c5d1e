/*
 * Material Surface that takes its background from the current palette and uses the palette's
 * primary text colour as the default colour for its content.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import co.belvirex.commonuicompose.theme.BelvirexTheme

@Composable
fun BelvirexSurface(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Surface(
        modifier = modifier,
        color = BelvirexTheme.colorPalette.coreColors.background,
        contentColor = BelvirexTheme.colorPalette.textColors.primaryText,
        content = content,
    )
}
