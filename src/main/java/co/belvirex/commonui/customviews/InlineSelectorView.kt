/*
 * Shows a title above a horizontally scrolling row of pill labels and reports pill taps to a
 * listener. The constructor builds the fixed view tree once. init supplies the listener and the
 * title colour. setPills rebuilds every pill from the given items each time it is called. Each tap
 * reads the listener field when it happens, so pills set before init still report once init has
 * run.
 */
package co.belvirex.commonui.customviews

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.helpers.DimensionHelper
import co.belvirex.commonui.listeners.InlineSelectorPillListener
import co.belvirex.commonui.viewitems.InlineSelectorPillViewItem

/** A title over a row of pills (recommended searches, collections); a tap on a pill goes to the listener. */
class InlineSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    /**
     * pillsLayout sits inside a HorizontalScrollView, so a row wider than the view scrolls instead
     * of being clipped.
     */
    private val pillsLayout = LinearLayout(context).apply { orientation = HORIZONTAL }
    private var listener: InlineSelectorPillListener? = null
    private var themeV2Colors: ThemeV2Colors? = null

    init {
        orientation = VERTICAL
        val padding = dp(PADDING_DP)
        setPadding(padding, padding, padding, padding)
        addView(titleView)
        addView(HorizontalScrollView(context).apply {
            isHorizontalScrollBarEnabled = false
            addView(pillsLayout)
        })
    }

    /**
     * Until this runs the listener is null and pill taps are dropped; a later setTitleColor call
     * overrides the colour set here.
     */
    fun init(listener: InlineSelectorPillListener, themeV2Colors: ThemeV2Colors) {
        this.listener = listener
        this.themeV2Colors = themeV2Colors
        titleView.setTextColor(themeV2Colors.primaryTextColor(context))
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setTitleColor(color: Int) {
        titleView.setTextColor(color)
    }

    /**
     * Removes the previous pills first, so repeated calls replace the row instead of appending to
     * it; the index reported on a tap is the pill's position in this list.
     */
    fun setPills(pills: List<InlineSelectorPillViewItem>) {
        pillsLayout.removeAllViews()
        pills.forEachIndexed { index, pill ->
            pillsLayout.addView(TextView(context).apply {
                text = pill.name
                isEnabled = pill.isAvailable
                val selected = pill.isSelected
                setTextColor(if (selected) pill.selectedTextColor ?: pill.textColor else pill.textColor)
                // The horizontal padding is twice the vertical padding: 12 dp against 6 dp, both
                // converted to pixels.
                val horizontal = dp(PILL_PADDING_DP * 2)
                val vertical = dp(PILL_PADDING_DP)
                setPadding(horizontal, vertical, horizontal, vertical)
                background = GradientDrawable().apply {
                    cornerRadius = dp(PILL_RADIUS_DP).toFloat()
                    setStroke(dp(1f), if (selected) pill.selectedBorderColor ?: pill.borderColor else pill.borderColor)
                }
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    // The right margin is half the horizontal padding (6 dp) and spaces the pills
                    // apart; the top margin equals the vertical padding.
                    setMargins(0, vertical, horizontal / 2, 0)
                }
                setOnClickListener { listener?.onInlineSelectorPillClicked(pill.name, index) }
            })
        }
    }

    /**
     * Converts dp to pixels through DimensionHelper, and toInt truncates any fraction.
     */
    private fun dp(value: Float) = DimensionHelper.convertDpToPixel(value, context).toInt()

    private companion object {
        const val PADDING_DP = 12f
        const val PILL_PADDING_DP = 6f
        const val PILL_RADIUS_DP = 16f
    }
}
