/*
 * Copies the light palette and overrides selected core, text, button and state colours with the
 * theme's colour for the given context, wrapping each one as a Compose Color.
 */
package co.belvirex.app.utils.dataSources.themes

import android.content.Context
import androidx.compose.ui.graphics.Color
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonuicompose.theme.colors.BelvirexColorPalette
import co.belvirex.commonuicompose.theme.colors.LightColorPalette

/** The Compose colour palette of the app's current theme (themes v2), the light palette where the theme sets nothing. */
object BelvirexColorPaletteMapper {

    /**
     * The defaults read the application's theme component and the application context, so a call
     * with no arguments needs the application instance to exist.
     */
    fun getBelvirexColorPalette(
        themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors,
        context: Context = BelvirexBaseApplication.instance
    ): BelvirexColorPalette = with(themeV2Colors) {
        val default = LightColorPalette
        // Fields not listed keep the light palette's values. Some theme colours fill two slots:
        // brand primary sets both primary and accent, and secondary text sets both subhead and
        // support text.
        default.copy(
            coreColors = default.coreColors.copy(
                primary = Color(brandPrimaryColor(context)),
                accent = Color(brandPrimaryColor(context)),
                background = Color(pageColor(context)),
                surface = Color(modalBackgroundColor(context)),
                placeholder = Color(skeletonColor(context)),
                logo = Color(iconsHeaderColor(context)),
            ),
            textColors = default.textColors.copy(
                primaryText = Color(primaryTextColor(context)),
                headline = Color(productTitleColor(context)),
                subhead = Color(secondaryTextColor(context)),
                supportText = Color(secondaryTextColor(context)),
                price = Color(priceColor(context)),
            ),
            buttonColors = default.buttonColors.copy(
                primaryFill = Color(buttonPrimaryFillColor(context)),
                primaryText = Color(buttonPrimaryTextColor(context)),
                primaryOutlineColor = Color(buttonPrimaryOutlineColor(context)),
            ),
            stateColors = default.stateColors.copy(
                success = Color(successColor(context)),
                error = Color(errorColor(context)),
            ),
        )
    }
}
