/*
 * Converts dp to pixels by scaling with densityDpi over 160, so 4 dp at 480 dpi gives 12 px.
 */
package co.belvirex.commonui.helpers

import android.content.Context
import android.util.DisplayMetrics

object DimensionHelper {
    fun convertDpToPixel(dp: Float, context: Context): Float =
        dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}
