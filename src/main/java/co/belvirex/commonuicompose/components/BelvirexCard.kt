/*
 * Wraps the Material Card in the current BelvirexTheme palette, taking the shape's corner radius
 * and the background from the core colours and the content colour from the primary text colour.
 * Elevation defaults to 4 dp through BelvirexDSLCardDefaults, and callers may override it.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import co.belvirex.commonuicompose.theme.BelvirexTheme

object BelvirexDSLCardDefaults {
    val elevation: Dp = 4.dp
}

@Composable
fun BelvirexCard(
    modifier: Modifier = Modifier,
    elevation: Dp = BelvirexDSLCardDefaults.elevation,
    content: @Composable () -> Unit,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(BelvirexTheme.colorPalette.coreColors.cornerRadius),
        backgroundColor = BelvirexTheme.colorPalette.coreColors.surface,
        contentColor = BelvirexTheme.colorPalette.textColors.primaryText,
        elevation = elevation,
        content = content,
    )
}
