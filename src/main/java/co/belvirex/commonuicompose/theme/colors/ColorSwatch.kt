/*
 * Pairs a display name with a color for swatch previews.
 */
package co.belvirex.commonuicompose.theme.colors

import androidx.compose.ui.graphics.Color

data class ColorSwatch(
    val colorName: String,
    val color: Color
)
