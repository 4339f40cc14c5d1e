// Stand-in for discrete-scrollview's ScaleTransformer (not served by any registry): the centred item at maxScale,
// items one step away at minScale, scaled about the chosen pivots.
package com.yarolegovich.discretescrollview.transform

import android.view.View
import kotlin.math.abs

class ScaleTransformer private constructor() : DiscreteScrollItemTransformer {
    private var pivotX = Pivot.X.CENTER.pivot
    private var pivotY = Pivot.Y.CENTER.pivot
    private var minScale = 0.8f
    private var maxScale = 1f

    override fun transformItem(item: View, position: Float) {
        pivotX.setOn(item)
        pivotY.setOn(item)
        val scale = maxScale - (maxScale - minScale) * abs(position)
        item.scaleX = scale
        item.scaleY = scale
    }

    class Builder {
        private val transformer = ScaleTransformer()

        fun setMinScale(scale: Float) = apply { transformer.minScale = scale }
        fun setMaxScale(scale: Float) = apply { transformer.maxScale = scale }
        fun setPivotX(pivot: Pivot.X) = apply { transformer.pivotX = pivot.pivot }
        fun setPivotY(pivot: Pivot.Y) = apply { transformer.pivotY = pivot.pivot }
        fun build(): ScaleTransformer = transformer
    }
}
