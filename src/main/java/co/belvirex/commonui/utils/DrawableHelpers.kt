/*
 * Builds a GradientDrawable with a fill colour, a border in another colour and rounded corners,
 * converting its fixed 1 dp stroke and 4 dp radius to pixels for the given context.
 */
package co.belvirex.commonui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorInt

import co.belvirex.commonui.helpers.DimensionHelper

object DrawableHelpers {
    private const val BORDER_WIDTH_DP = 1f
    private const val CORNER_RADIUS_DP = 4f

    fun createBorderedDrawable(context: Context, @ColorInt fillColor: Int, @ColorInt borderColor: Int): Drawable =
        GradientDrawable().apply {
            setColor(fillColor)
            // The stroke width must be whole pixels, so toInt truncates it, while the corner
            // radius keeps its fraction.
            setStroke(DimensionHelper.convertDpToPixel(BORDER_WIDTH_DP, context).toInt(), borderColor)
            cornerRadius = DimensionHelper.convertDpToPixel(CORNER_RADIUS_DP, context)
        }
}
