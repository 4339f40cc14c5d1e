/*
 * Status colours for success, warning, error and info, each paired with a matching surface colour.
 */
package co.belvirex.commonuicompose.theme.colors

import androidx.compose.ui.graphics.Color

data class BelvirexStateColors(
    val success: Color,
    val successSurface: Color,
    val warning: Color,
    val error: Color,
    val errorSurface: Color,
    val warningSurface: Color,
    val info: Color,
    val infoSurface: Color,
)
