/*
 * Maps dashboard parts to ThemeV2Colors: the screen uses the page colour, the tab bar's selected
 * indicator the brand colour, and tab text the secondary text colour when idle and primary text
 * colour when selected.
 */
package co.belvirex.commonui.themes

import android.content.Context

import androidx.annotation.ColorInt

import co.belvirex.commonui.extensions.themes.ThemeV2Colors

class DashboardTheme(private val themeV2Colors: ThemeV2Colors) {
    @ColorInt fun screenBackgroundColor(context: Context): Int = themeV2Colors.pageColor(context)
    @ColorInt fun tabBarSelectedIndicatorColor(context: Context): Int = themeV2Colors.brandPrimaryColor(context)
    @ColorInt fun tabBarNormalTextColor(context: Context): Int = themeV2Colors.secondaryTextColor(context)
    @ColorInt fun tabBarSelectedTextColor(context: Context): Int = themeV2Colors.primaryTextColor(context)
}
