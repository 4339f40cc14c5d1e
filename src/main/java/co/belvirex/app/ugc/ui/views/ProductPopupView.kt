package co.belvirex.app.ugc.ui.views

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import co.belvirex.commondomain.interfaces.ThemeV2ColorsInterface

/** A layer over a UGC image that shows one product's popup next to its marker; a tap outside the popup hides it. */
class ProductPopupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        visibility = GONE
        setOnClickListener { hide() }
    }

    /** Shows [content] under (or above, in the lower half) the marker at [anchor] inside a [width] x [height] image. */
    fun show(themeV2Colors: ThemeV2ColorsInterface, width: Int, height: Int, anchor: Point, halfMarkerSize: Int, content: View) {
        removeAllViews()
        content.setBackgroundColor(themeV2Colors.modalBackgroundColor(context))
        addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        content.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        val x = (anchor.x - content.measuredWidth / 2).coerceIn(0, (width - content.measuredWidth).coerceAtLeast(0))
        val y = if (anchor.y > height / 2) anchor.y - halfMarkerSize - content.measuredHeight else anchor.y + halfMarkerSize
        content.translationX = x.toFloat()
        content.translationY = y.coerceIn(0, (height - content.measuredHeight).coerceAtLeast(0)).toFloat()
        visibility = VISIBLE
    }

    fun hide() {
        removeAllViews()
        visibility = GONE
    }
}
