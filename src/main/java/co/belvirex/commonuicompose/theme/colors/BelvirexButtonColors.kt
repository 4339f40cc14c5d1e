/*
 * Holds fill, text, outline, shadow colors and elevation for the primary and secondary button
 * styles.
 */
package co.belvirex.commonuicompose.theme.colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Both styles carry the same five fields.
 */
data class BelvirexButtonColors(
    val primaryFill: Color,
    val primaryText: Color,
    val primaryOutlineColor: Color,
    val primaryShadowColor: Color,
    val primaryElevation: Dp,
    val secondaryFill: Color,
    val secondaryText: Color,
    val secondaryOutlineColor: Color,
    val secondaryShadowColor: Color,
    val secondaryElevation: Dp
)
