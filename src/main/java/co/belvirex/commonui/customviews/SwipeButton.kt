/*
 * Paints a page-coloured background and a centred, tinted icon, and remembers the last drawn rect
 * as its hit area. Callers pass touch points to onClick, which calls the listener with the item
 * position only for a hit inside that area. Before the first draw, onClick returns false.
 */
package co.belvirex.commonui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * Button drawn under a swiped list item; [clickListener] receives the item position.
 */
class SwipeButton(
    private val context: Context,
    @DrawableRes private val icon: Int,
    private val themeV2Colors: ThemeV2Colors,
    private val swipeButtonColor: ColorStateList = ColorStateList.valueOf(themeV2Colors.iconsPrimaryColor(context)),
    private val clickListener: (Int) -> Unit,
) {
    private var clickRegion: RectF? = null

    fun draw(canvas: Canvas, rect: RectF) {
        canvas.drawRect(rect, Paint().apply { color = themeV2Colors.pageColor(context) })
        // mutate gives this drawable its own state, so the tint does not change other users of the
        // same resource.
        ContextCompat.getDrawable(context, icon)?.mutate()?.let { drawable ->
            drawable.setTintList(swipeButtonColor)
            // Centres the icon at its intrinsic size: a 200-wide rect starting at 0 with a 48 px
            // icon gives left 76.
            val left = (rect.centerX() - drawable.intrinsicWidth / 2f).toInt()
            val top = (rect.centerY() - drawable.intrinsicHeight / 2f).toInt()
            drawable.setBounds(left, top, left + drawable.intrinsicWidth, top + drawable.intrinsicHeight)
            drawable.draw(canvas)
        }
        clickRegion = rect
    }

    fun onClick(x: Float, y: Float, position: Int): Boolean {
        if (clickRegion?.contains(x, y) != true) return false
        clickListener(position)
        return true
    }
}
