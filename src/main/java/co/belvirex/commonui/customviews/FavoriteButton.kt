/*
 * Checkbox that reports its checked state to a single listener on each click.
 */
package co.belvirex.commonui.customviews

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatCheckBox

import co.belvirex.commonui.listeners.FavoriteButtonListener

/**
 * Heart-style toggle; notifies its listener when the user changes the state.
 */
class FavoriteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.checkboxStyle,
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    private var eventListener: FavoriteButtonListener? = null

    init {
        // This is a click listener, not a checked-change one, so setChecked calls do not notify.
        // By the time it runs the checkbox has toggled, so isChecked is the new state.
        setOnClickListener { eventListener?.onEvent(isChecked) }
    }

    fun setEventListener(listener: FavoriteButtonListener) {
        eventListener = listener
    }
}
