// Stand-in for discrete-scrollview's DiscreteScrollView (com.yarolegovich.discretescrollview), which no registry
// serves: a horizontal RecyclerView that snaps one item to the centre and lets a transformer shape each item
// by its distance from the centre after every scroll.
package com.yarolegovich.discretescrollview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer

/**
 * Snaps with a plain LinearLayoutManager and PagerSnapHelper, unlike the library, which uses its
 * own layout manager.
 */
class DiscreteScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    private var transformer: DiscreteScrollItemTransformer? = null

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(this)
    }

    /**
     * Only sizes the view cache; the library lays out this many extra items off screen.
     */
    fun setOffscreenItems(items: Int) = setItemViewCacheSize(items)

    fun setOverScrollEnabled(enabled: Boolean) {
        overScrollMode = if (enabled) View.OVER_SCROLL_ALWAYS else View.OVER_SCROLL_NEVER
    }

    fun setItemTransformer(transformer: DiscreteScrollItemTransformer) {
        this.transformer = transformer
        applyTransformer()
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        applyTransformer()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        applyTransformer()
    }

    private fun applyTransformer() {
        val transformer = transformer ?: return
        val centre = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.width == 0) continue
            val childCentre = child.left + child.width / 2f
            transformer.transformItem(child, ((childCentre - centre) / child.width).coerceIn(-1f, 1f))
        }
    }
}
