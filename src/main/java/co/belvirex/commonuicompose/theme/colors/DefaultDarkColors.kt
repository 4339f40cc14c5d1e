/*
 * Dark values for four palette groups (core, text, button and state colours), each a fixed colour
 * constant.
 */
package co.belvirex.commonuicompose.theme.colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Primary, secondary, accent and background share one colour, and isAccentDark is set to true.
 */
val DarkCoreColors = BelvirexCoreColors(
    primary = Color(0xFF121212),
    secondary = Color(0xFF121212),
    accent = Color(0xFF121212),
    background = Color(0xFF121212),
    surface = Color(0xFF1E1E1E),
    placeholder = Color(0xFF3A3A3A),
    logo = Color(0xFFFFFFFF),
    onBackgroundHeader = Color(0xFFB1B1B1),
    header = Color(0xFFFFFFFF),
    cornerRadius = 4.dp,
    isAccentDark = true,
)

val DarkTextColors = BelvirexTextColors(
    primaryText = Color(0xFFFFFFFF),
    headline = Color(0xFFFFFFFF),
    subhead = Color(0xFFB1B1B1),
    link = Color(0xFFB1B1B1),
    supportText = Color(0xFFB1B1B1),
    price = Color(0xFFFFFFFF),
    disclaimer = Color(0xFFB1B1B1),
    outOfStock = Color(0xFFFF5A52)
)

/**
 * primaryElevation becomes MediumButton's default elevation; both elevations are 4 dp.
 */
val DarkButtonColors = BelvirexButtonColors(
    primaryFill = Color(0xFFFFFFFF),
    primaryText = Color(0xFF000000),
    primaryOutlineColor = Color(0x00000000),
    primaryShadowColor = Color(0x00000000),
    primaryElevation = 4.dp,
    secondaryFill = Color(0xFF000000),
    secondaryText = Color(0xFFFFFFFF),
    secondaryOutlineColor = Color(0xFFFFFFFF),
    secondaryShadowColor = Color(0x00000000),
    secondaryElevation = 4.dp,
)

val DarkStateColors = BelvirexStateColors(
    success = Color(0xFF4CAF50),
    successSurface = Color(0xFF1B3A1C),
    warning = Color(0xFFFFC043),
    error = Color(0xFFFF5A52),
    errorSurface = Color(0xFF3D1514),
    warningSurface = Color(0xFF3D2E0A),
    info = Color(0xFF8A8A8A),
    infoSurface = Color(0xFF3A3A3A)
)
