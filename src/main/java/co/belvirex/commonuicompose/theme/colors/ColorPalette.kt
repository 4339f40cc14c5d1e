/*
 * Exposes the active palette through a composition local, and defines design-time previews that
 * render the light and dark swatches of each color group together.
 */
package co.belvirex.commonuicompose.theme.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.commonuicompose.theme.ThemePreviews

/**
 * Static local: reads outside any provider fall back to LightColorPalette, and providing a new
 * value recomposes the whole subtree instead of tracking individual readers.
 */
val LocalColorPalette: ProvidableCompositionLocal<BelvirexColorPalette> = staticCompositionLocalOf {
    LightColorPalette
}

@ThemePreviews
@Composable
fun CoreColorSwatchesPreview() {
    BelvirexTheme {
        // Light swatches come first, then dark, in one call.
        ColorSwatches(LightCoreColors.colorSwatches() + DarkCoreColors.colorSwatches())
    }
}

@ThemePreviews
@Composable
fun TextColorSwatchesPreview() {
    BelvirexTheme {
        ColorSwatches(LightTextColors.colorSwatches() + DarkTextColors.colorSwatches())
    }
}

@ThemePreviews
@Composable
fun ButtonColorSwatchesPreview() {
    BelvirexTheme {
        ColorSwatches(LightButtonColors.colorSwatches() + DarkButtonColors.colorSwatches())
    }
}

@ThemePreviews
@Composable
fun StateColorSwatchesPreview() {
    BelvirexTheme {
        ColorSwatches(LightStateColors.colorSwatches() + DarkStateColors.colorSwatches())
    }
}
