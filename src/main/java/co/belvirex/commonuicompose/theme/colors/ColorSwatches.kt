/*
 * Turns palette groups into named colour lists and draws them as swatch rows, so a palette can be
 * inspected. Each colorSwatches extension lists a group's colours under their property names.
 * ColorSwatches renders any such list as a padded column with one 48 dp square and its name per
 * row.
 */
package co.belvirex.commonuicompose.theme.colors

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Rows follow the list's order, and an empty list draws only the empty padded column.
 */
@Composable
fun ColorSwatches(swatches: List<ColorSwatch>, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(BelvirexTheme.spacing.grid.large),
        verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.small),
    ) {
        swatches.forEach { swatch ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.medium),
            ) {
                // The light grey 1 dp border keeps the square visible when its colour matches the
                // background behind it.
                Box(
                    Modifier
                        .size(BelvirexTheme.spacing.iconSizes.large)
                        .background(swatch.color)
                        .border(1.dp, Color.LightGray)
                )
                Text(text = swatch.colorName, style = BelvirexTheme.typography.labelText)
            }
        }
    }
}

/**
 * cornerRadius and isAccentDark are left out because a swatch holds only a Color. A new colour
 * property must be added to these lists by hand before it shows up.
 */
fun BelvirexCoreColors.colorSwatches(): List<ColorSwatch> = listOf(
    ColorSwatch("primary", primary),
    ColorSwatch("secondary", secondary),
    ColorSwatch("accent", accent),
    ColorSwatch("background", background),
    ColorSwatch("surface", surface),
    ColorSwatch("placeholder", placeholder),
    ColorSwatch("logo", logo),
    ColorSwatch("onBackgroundHeader", onBackgroundHeader),
    ColorSwatch("header", header),
)

fun BelvirexTextColors.colorSwatches(): List<ColorSwatch> = listOf(
    ColorSwatch("primaryText", primaryText),
    ColorSwatch("headline", headline),
    ColorSwatch("subhead", subhead),
    ColorSwatch("link", link),
    ColorSwatch("supportText", supportText),
    ColorSwatch("price", price),
    ColorSwatch("disclaimer", disclaimer),
    ColorSwatch("outOfStock", outOfStock),
)

/**
 * Only the colour fields are listed; the two elevations are not swatches.
 */
fun BelvirexButtonColors.colorSwatches(): List<ColorSwatch> = listOf(
    ColorSwatch("primaryFill", primaryFill),
    ColorSwatch("primaryText", primaryText),
    ColorSwatch("primaryOutlineColor", primaryOutlineColor),
    ColorSwatch("primaryShadowColor", primaryShadowColor),
    ColorSwatch("secondaryFill", secondaryFill),
    ColorSwatch("secondaryText", secondaryText),
    ColorSwatch("secondaryOutlineColor", secondaryOutlineColor),
    ColorSwatch("secondaryShadowColor", secondaryShadowColor),
)

/**
 * This order places each surface colour right after its base colour, which differs from the
 * constructor's field order.
 */
fun BelvirexStateColors.colorSwatches(): List<ColorSwatch> = listOf(
    ColorSwatch("success", success),
    ColorSwatch("successSurface", successSurface),
    ColorSwatch("warning", warning),
    ColorSwatch("warningSurface", warningSurface),
    ColorSwatch("error", error),
    ColorSwatch("errorSurface", errorSurface),
    ColorSwatch("info", info),
    ColorSwatch("infoSurface", infoSurface),
)
