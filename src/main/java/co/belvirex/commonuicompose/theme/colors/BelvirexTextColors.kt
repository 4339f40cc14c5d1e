/*
 * Text colours by role; primaryText is the default content colour for cards, surfaces and Material
 * backgrounds.
 */
package co.belvirex.commonuicompose.theme.colors

import androidx.compose.ui.graphics.Color

data class BelvirexTextColors(
    val primaryText: Color,
    val headline: Color,
    val subhead: Color,
    val link: Color,
    val supportText: Color,
    val price: Color,
    val disclaimer: Color,
    val outOfStock: Color,
)
