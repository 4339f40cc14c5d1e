/*
 * Maps search bar parts to ThemeV2Colors: input background, dividing-line border, primary text,
 * secondary hint and secondary icon colour. Each call delegates directly with no caching, so
 * values follow whatever ThemeV2Colors resolves at that moment.
 */
package co.belvirex.commonui.themes

import android.content.Context

import androidx.annotation.ColorInt

import co.belvirex.commonui.extensions.themes.ThemeV2Colors

class SearchBarTheme(private val pokoTheme: ThemeV2Colors) {
    @ColorInt fun backgroundColor(context: Context): Int = pokoTheme.inputBackgroundColor(context)
    @ColorInt fun borderColor(context: Context): Int = pokoTheme.dividingLinesColor(context)
    @ColorInt fun textColor(context: Context): Int = pokoTheme.primaryTextColor(context)
    @ColorInt fun hintColor(context: Context): Int = pokoTheme.secondaryTextColor(context)
    @ColorInt fun iconColor(context: Context): Int = pokoTheme.iconsSecondaryColor(context)
}
