/*
 * Installs a colour palette for a subtree and exposes it, along with fixed design tokens, to
 * composables. The BelvirexTheme function provides the palette through LocalColorPalette and also
 * maps its colours onto a Material colour scheme, so stock Material components inside pick them
 * up. The BelvirexTheme object reads the palette back from the composition, so its colour getters
 * work only inside composition.
 */
package co.belvirex.commonuicompose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable

import co.belvirex.commonuicompose.theme.colors.BelvirexColorPalette
import co.belvirex.commonuicompose.theme.colors.LightColorPalette
import co.belvirex.commonuicompose.theme.colors.LocalColorPalette

@Composable
fun BelvirexTheme(
    colorPalette: BelvirexColorPalette = LightColorPalette,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalColorPalette provides colorPalette) {
        // The scheme is built with lightColors whatever palette is passed; slots not listed keep
        // lightColors' defaults.
        MaterialTheme(
            colors = lightColors(
                primary = colorPalette.buttonColors.primaryFill,
                onPrimary = colorPalette.buttonColors.primaryText,
                secondary = colorPalette.coreColors.accent,
                background = colorPalette.coreColors.background,
                surface = colorPalette.coreColors.surface,
                error = colorPalette.stateColors.error,
                onBackground = colorPalette.textColors.primaryText,
                onSurface = colorPalette.textColors.primaryText,
            ),
            content = content,
        )
    }
}

object BelvirexTheme {
    val colorPalette: BelvirexColorPalette
        @Composable @ReadOnlyComposable get() = LocalColorPalette.current

    /**
     * colors builds a new BelvirexColors on each read, from the current palette's surface and
     * primary button fill.
     */
    val colors: BelvirexColors
        @Composable @ReadOnlyComposable get() = BelvirexColors(
            backgroundsSecondary = colorPalette.coreColors.surface,
            elementsPrimary = colorPalette.buttonColors.primaryFill,
        )

    /**
     * Spacing, dimensions, shapes and typography are fixed defaults outside the palette, so they
     * do not change with the colorPalette argument.
     */
    val spacing = BelvirexSpacing()
    val dimensions = BelvirexDimensions()
    val shapes = BelvirexShapes()
    val typography = BelvirexTypography()
}
