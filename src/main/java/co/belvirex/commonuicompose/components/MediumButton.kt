/*
 * Material Button drawn in the palette's primary button colours, with the theme's button shape, an
 * outline and the palette's primary elevation. It shows an optional icon before its text.
 */
package co.belvirex.commonuicompose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import co.belvirex.commonuicompose.theme.BelvirexTheme

@Composable
fun MediumButton(
    @DrawableRes icon: Int?,
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val buttonColors = BelvirexTheme.colorPalette.buttonColors
    // The border is a quarter of the extra-small grid step: 4 dp / 4 = 1 dp, drawn in the primary
    // outline colour.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = BelvirexTheme.shapes.button,
        border = BorderStroke(BelvirexTheme.spacing.grid.extraSmall / 4, buttonColors.primaryOutlineColor),
        elevation = ButtonDefaults.elevation(defaultElevation = buttonColors.primaryElevation),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = buttonColors.primaryFill,
            contentColor = buttonColors.primaryText,
        ),
    ) {
        // With a null icon, neither the icon nor its spacer is drawn. A given icon is decorative,
        // with no content description, and is sized to the small icon dimension (16 dp).
        icon?.let {
            Icon(painter = painterResource(it), contentDescription = null, modifier = Modifier.size(BelvirexTheme.dimensions.icons.small))
            Spacer(Modifier.width(BelvirexTheme.spacing.grid.small))
        }
        Text(text = text, style = BelvirexTheme.typography.mainText)
    }
}
