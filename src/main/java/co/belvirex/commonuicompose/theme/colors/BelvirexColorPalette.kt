/*
 * Bundles core, text, button and state color groups into one theme palette.
 */
package co.belvirex.commonuicompose.theme.colors

data class BelvirexColorPalette(
    val coreColors: BelvirexCoreColors,
    val textColors: BelvirexTextColors,
    val buttonColors: BelvirexButtonColors,
    val stateColors: BelvirexStateColors
)
