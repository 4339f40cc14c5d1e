/*
 * Defines light-theme values for each color group and assembles them into LightColorPalette, the
 * fallback for LocalColorPalette.
 */
package co.belvirex.commonuicompose.theme.colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * All five core surface colors are white; placeholder, logo and header supply the only contrast.
 */
val LightCoreColors = BelvirexCoreColors(
    primary = Color(0xFFFFFFFF),
    secondary = Color(0xFFFFFFFF),
    accent = Color(0xFFFFFFFF),
    background = Color(0xFFFFFFFF),
    surface = Color(0xFFFFFFFF),
    placeholder = Color(0xFFE3E3E3),
    logo = Color(0xFF121212),
    onBackgroundHeader = Color(0xFF727272),
    header = Color(0xFF000000),
    cornerRadius = 4.dp,
    isAccentDark = false,
)

val LightTextColors = BelvirexTextColors(
    primaryText = Color(0xFF121212),
    headline = Color(0xFF121212),
    subhead = Color(0xFF727272),
    link = Color(0xFF727272),
    supportText = Color(0xFF727272),
    price = Color(0xFF121212),
    disclaimer = Color(0xFF727272),
    outOfStock = Color(0xFFD91E18)
)

val LightButtonColors = BelvirexButtonColors(
    primaryFill = Color(0xFF000000),
    primaryText = Color(0xFFFFFFFF),
    primaryOutlineColor = Color(0x00FFFFFF),
    primaryShadowColor = Color(0x00FFFFFF),
    primaryElevation = 4.dp,
    secondaryFill = Color(0xFFFFFFFF),
    secondaryText = Color(0xFF000000),
    secondaryOutlineColor = Color(0xFF000000),
    secondaryShadowColor = Color(0x00FFFFFF),
    secondaryElevation = 4.dp,
)

val LightStateColors = BelvirexStateColors(
    success = Color(0xFF008000),
    successSurface = Color(0xFFD91E18),
    warning = Color(0xFFFFAF02),
    error = Color(0xFFD91E18),
    errorSurface = Color(0xFFD91E18),
    warningSurface = Color(0xFFFFAF02),
    info = Color(0xFFB1B1B1),
    infoSurface = Color(0xFFE3E3E3)
)

/**
 * Must stay below the groups it references: top-level vals in one file initialize in textual
 * order, so earlier use sees null.
 */
val LightColorPalette = BelvirexColorPalette(
    coreColors = LightCoreColors,
    textColors = LightTextColors,
    buttonColors = LightButtonColors,
    stateColors = LightStateColors
)
