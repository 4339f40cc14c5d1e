/*
 * Inflates the common empty-state layout into this LinearLayout and sets its label from the
 * android:text attribute given in XML.
 */
package co.belvirex.app.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import co.belvirex.commonui.databinding.ViewEmptyStateBinding

/** An empty list's message ([android.R.attr.text]) over the commonui empty-state layout. */
class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = ViewEmptyStateBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            // Index 0 is the only requested attribute. Without a text attribute, getText returns
            // null and the label is left empty.
            binding.noResultsLabel.text = getText(0)
            // The TypedArray is recycled as soon as the text is read, as the API requires.
            recycle()
        }
    }
}
