/*
 * Declares six theme colour lookups; each returns a colour int and needs a Context, so callers
 * must have one at hand.
 */
package co.belvirex.commondomain.interfaces

import android.content.Context
import androidx.annotation.ColorInt

interface ThemeV2ColorsInterface {
    @ColorInt fun primaryTextColor(context: Context): Int
    @ColorInt fun secondaryTextColor(context: Context): Int
    @ColorInt fun productTitleColor(context: Context): Int
    @ColorInt fun priceColor(context: Context): Int
    @ColorInt fun iconsPrimaryColor(context: Context): Int
    @ColorInt fun modalBackgroundColor(context: Context): Int
}
