/*
 * Resolves each colour as a packed ARGB int: it reads a hex string from the v2 palette's core,
 * button, text or state group, for some colours falls back to a v1 colour, and parses the result
 * with a fixed default when the string is absent or unparsable. Some defaults are other resolved
 * colours, so the button fill follows the brand colour and product titles and prices follow the
 * primary text colour.
 */
package co.belvirex.commonui.extensions.themes

import android.content.Context
import android.graphics.Color

import androidx.annotation.ColorInt

import co.belvirex.commondomain.interfaces.ThemeV2ColorsInterface
import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import co.belvirex.multiplatform.models.themes.ColorsV2

/**
 * Colours of the themes v2 palette; a colour the palette does not set falls back to the store's v1 colours where
 * those have one (brand, page, text), else to the default light theme.
 */
class ThemeV2Colors(
    private val themeV2Colors: ColorsV2? = null,
    private val themeV1Colors: ColorsV1.ThemeColorsV1? = null,
) : ThemeV2ColorsInterface {

    /**
     * Each group is re-read on every access and is null when the palette or that group is missing,
     * which sends the colour to its default.
     */
    private val coreColors get() = themeV2Colors?.colorPalette?.coreColors
    private val buttonColors get() = themeV2Colors?.colorPalette?.buttonColors
    private val textColors get() = themeV2Colors?.colorPalette?.textColorsV2
    private val stateColors get() = themeV2Colors?.colorPalette?.stateColors

    @ColorInt
    private fun String?.toColor(@ColorInt default: Int): Int =
        this?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: default

    @ColorInt
    fun brandPrimaryColor(context: Context): Int =
        (coreColors?.brandColorPrimary ?: themeV1Colors?.colorPrimary).toColor(Color.BLACK)

    @ColorInt
    fun pageColor(context: Context): Int = (coreColors?.pageColor ?: themeV1Colors?.colorBackground).toColor(Color.WHITE)

    @ColorInt
    fun inputBackgroundColor(context: Context): Int = coreColors?.inputBackground.toColor(Color.WHITE)

    @ColorInt
    override fun modalBackgroundColor(context: Context): Int = coreColors?.modalBackground.toColor(Color.WHITE)

    @ColorInt
    fun dividingLinesColor(context: Context): Int = coreColors?.dividingLines.toColor(LIGHT_GREY)

    @ColorInt
    override fun iconsPrimaryColor(context: Context): Int = coreColors?.primaryIcon.toColor(NEAR_BLACK)

    @ColorInt
    fun iconsSecondaryColor(context: Context): Int = coreColors?.secondaryIcon.toColor(GREY)

    @ColorInt
    fun iconsHeaderColor(context: Context): Int = coreColors?.headerIcon.toColor(NEAR_BLACK)

    /** Elevation in dp of shadowed surfaces, 0 when the palette turns shadows off. */
    fun shadowsElevationDpIfEnabled(context: Context): Float =
        if (coreColors?.shadowsEnabled != false) SHADOW_ELEVATION_DP else 0f

    @ColorInt
    fun buttonPrimaryFillColor(context: Context): Int = buttonColors?.buttonPrimaryFill.toColor(brandPrimaryColor(context))

    @ColorInt
    fun buttonPrimaryTextColor(context: Context): Int = buttonColors?.buttonPrimaryText.toColor(Color.WHITE)

    @ColorInt
    fun buttonPrimaryOutlineColor(context: Context): Int =
        if (buttonColors?.buttonPrimaryOutlineEnabled == true) {
            // Only an enabled outline uses the palette's outline colour; when disabled or unset,
            // the stroke takes the fill colour.
            buttonColors?.buttonPrimaryOutline.toColor(buttonPrimaryFillColor(context))
        } else {
            buttonPrimaryFillColor(context)
        }

    @ColorInt
    override fun primaryTextColor(context: Context): Int = (textColors?.primaryTextColor ?: themeV1Colors?.colorText).toColor(NEAR_BLACK)

    @ColorInt
    override fun secondaryTextColor(context: Context): Int = textColors?.secondaryTextColor.toColor(GREY)

    /**
     * Without a product title colour this follows primaryTextColor, which may itself come from the
     * v1 text colour before NEAR_BLACK.
     */
    @ColorInt
    override fun productTitleColor(context: Context): Int = textColors?.productTitle.toColor(primaryTextColor(context))

    @ColorInt
    override fun priceColor(context: Context): Int = textColors?.price.toColor(primaryTextColor(context))

    @ColorInt
    fun favoritesColor(context: Context): Int = stateColors?.favorites.toColor(RED)

    @ColorInt
    fun successColor(context: Context): Int = stateColors?.success.toColor(GREEN)

    @ColorInt
    fun errorColor(context: Context): Int = stateColors?.error.toColor(RED)

    @ColorInt
    fun disabledColor(context: Context): Int = stateColors?.disabled.toColor(MID_GREY)

    @ColorInt
    fun skeletonColor(context: Context): Int = stateColors?.skeleton.toColor(LIGHT_GREY)

    private companion object {
        const val SHADOW_ELEVATION_DP = 4f
        const val NEAR_BLACK = 0xFF121212.toInt()
        const val GREY = 0xFF727272.toInt()
        const val MID_GREY = 0xFFB1B1B1.toInt()
        const val LIGHT_GREY = 0xFFE3E3E3.toInt()
        const val RED = 0xFFD91E18.toInt()
        const val GREEN = 0xFF008000.toInt()
    }
}
