/*
 * Core palette colours plus two non-colour settings: the corner radius that BelvirexCard uses and
 * a flag that marks the accent as dark.
 */
package co.belvirex.commonuicompose.theme.colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class BelvirexCoreColors(
    val primary: Color,
    val secondary: Color,
    val accent: Color,
    val background: Color,
    val surface: Color,
    val placeholder: Color,
    val logo: Color,
    val onBackgroundHeader: Color,
    val header: Color,
    val cornerRadius: Dp,
    val isAccentDark: Boolean,
)
