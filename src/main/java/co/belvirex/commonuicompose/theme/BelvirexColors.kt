/*
 * Pair of colours that BelvirexTheme.colors derives from the current palette.
 */
package co.belvirex.commonuicompose.theme

import androidx.compose.ui.graphics.Color

data class BelvirexColors(
    val backgroundsSecondary: Color,
    val elementsPrimary: Color,
)
