/*
 * Both conversions scale by densityDpi over the default 160 dpi. At 480 dpi the factor is 3, so 10
 * dp becomes 30 px.
 */
package co.belvirex.commonandroid.helpers

import android.content.Context
import android.util.DisplayMetrics

/** Converts between pixels and density-independent pixels. */
object DimensionHelper {
    fun convertPixelToDp(px: Float, context: Context): Float =
        px / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)

    fun convertDpToPixel(dp: Float, context: Context): Float =
        dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}
