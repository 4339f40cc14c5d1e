/*
 * Frame whose height is set in onMeasure from the measured width, ignoring the height the parent
 * asks for.
 */
package co.belvirex.commonui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import co.belvirex.commonui.helpers.CustomBlockWebViewCache

/**
 * Container of a custom block web view; its height is its width times the block's multiplier.
 */
class CustomBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var multiplier = CustomBlockWebViewCache.DEFAULT_MULTIPLIER

    fun setMultiplier(multiplier: Float) {
        // Skips the relayout when the ratio is unchanged, avoiding a needless measure pass.
        if (this.multiplier == multiplier) return
        this.multiplier = multiplier
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Truncated toward zero: a width of 1080 with a multiplier of 0.5 gives 540, and a width
        // of 0 gives 0.
        val height = (width * multiplier).toInt()
        // EXACTLY forces this view and its children to the computed height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    }
}
