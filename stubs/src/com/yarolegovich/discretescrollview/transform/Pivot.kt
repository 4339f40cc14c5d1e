// Stand-in for discrete-scrollview's Pivot (not served by any registry): where an item is scaled from.
package com.yarolegovich.discretescrollview.transform

import android.view.View

class Pivot(private val axis: Int, private val position: Int) {
    fun setOn(view: View) {
        val size = if (axis == AXIS_X) view.width else view.height
        val at = if (position == PIVOT_CENTER) size / 2f else if (position == PIVOT_MAX) size.toFloat() else 0f
        if (axis == AXIS_X) view.pivotX = at else view.pivotY = at
    }

    enum class X(val pivot: Pivot) {
        LEFT(Pivot(AXIS_X, 0)), CENTER(Pivot(AXIS_X, PIVOT_CENTER)), RIGHT(Pivot(AXIS_X, PIVOT_MAX))
    }

    enum class Y(val pivot: Pivot) {
        TOP(Pivot(AXIS_Y, 0)), CENTER(Pivot(AXIS_Y, PIVOT_CENTER)), BOTTOM(Pivot(AXIS_Y, PIVOT_MAX))
    }

    companion object {
        const val AXIS_X = 0
        const val AXIS_Y = 1
        private const val PIVOT_CENTER = -1
        private const val PIVOT_MAX = -2
    }
}
