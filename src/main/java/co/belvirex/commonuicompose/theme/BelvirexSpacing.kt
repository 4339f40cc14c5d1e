/*
 * Spacing tokens: grid gaps from 4 dp to 32 dp, plus icon sizes. MediumButton's outline width is
 * derived from extraSmall, so changing that step changes the outline too.
 */
package co.belvirex.commonuicompose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class BelvirexSpacing(
    val grid: Grid = Grid(),
    val iconSizes: IconSizes = IconSizes(),
) {
    data class Grid(
        val extraSmall: Dp = 4.dp,
        val small: Dp = 8.dp,
        val medium: Dp = 12.dp,
        val large: Dp = 16.dp,
        val huge: Dp = 32.dp,
    )

    data class IconSizes(
        val extraSmall: Dp = 4.dp,
        val large: Dp = 48.dp,
    )
}
