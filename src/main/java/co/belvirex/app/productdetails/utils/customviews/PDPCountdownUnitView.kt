/*
 * Builds a vertical pair of centred text views in code, the value over its label; setup fills both
 * and gives them one colour, and can be called again to refresh the unit.
 */
package co.belvirex.app.productdetails.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.PluralsRes

/** One unit of the product page's countdown: its value above its (plural) label. */
class PDPCountdownUnitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val valueTextView = TextView(context).apply { textSize = 24f; gravity = Gravity.CENTER }
    private val labelTextView = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        orientation = VERTICAL
        addView(valueTextView)
        addView(labelTextView)
    }

    fun setup(value: Long, @PluralsRes pluralRes: Int, @ColorInt color: Int) {
        valueTextView.text = value.toString()
        // The plural form is chosen from value.toInt(), which keeps only the low 32 bits, so it
        // matches the shown value only within Int range; the label string gets no format
        // arguments.
        labelTextView.text = resources.getQuantityString(pluralRes, value.toInt())
        valueTextView.setTextColor(color)
        labelTextView.setTextColor(color)
    }
}
