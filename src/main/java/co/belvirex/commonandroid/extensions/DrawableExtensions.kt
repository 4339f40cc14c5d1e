/*
 * Colours drawables in two ways. The blend variant lays a SRC_ATOP colour filter over what is
 * drawn. The theme variant fills a GradientDrawable with the colour directly and tints any other
 * drawable.
 */
package co.belvirex.commonandroid.extensions

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

fun Drawable.setBlendSrcAtopColor(@ColorInt color: Int) {
    colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
}

/** Paints a shape (or any drawable) in a theme colour. */
fun Drawable.setDrawableThemeV2Color(@ColorInt color: Int) {
    if (this is android.graphics.drawable.GradientDrawable) setColor(color) else setTint(color)
}
