/*
 * Adds two EditText extensions, each built on a TextWatcher. One debounces edits, handing the
 * latest text to a callback only once typing pauses for DELAY milliseconds. The other shows a
 * tinted end icon while the field holds text, and empties the field when a touch is released over
 * the right padding area.
 */
package co.belvirex.commonandroid.extensions.edittext

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import co.belvirex.commonandroid.extensions.setBlendSrcAtopColor

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    // The non-null assertion throws on a thread without a Looper. Delayed callbacks run on the
    // calling thread's looper.
    val handler = Handler(Looper.myLooper()!!)

    // Holds the pending callback between edits so that each new edit can cancel the one before it.
    var worker: Runnable? = null
    this.addTextChangedListener(object: TextWatcher {
        override fun afterTextChanged(text: Editable?) {
            // A null Editable is ignored and leaves any pending callback to fire.
            text?.toString()?.let { str ->
                worker?.let { handler.removeCallbacks(it) }
                // Typing a, b and c 100 ms apart cancels the first two posts, so the callback runs
                // once with "abc", 300 ms after the last key.
                val runnableCode = Runnable { afterTextChanged.invoke(str) }.also {
                    handler.postDelayed(it, DELAY)
                }
                worker = runnableCode
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

fun EditText.setupClearButtonWithAction(
    @DrawableRes drawableResId: Int,
    @ColorInt color: Int
) {

    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            if (editable?.isNotEmpty() == true) {
                // If the drawable cannot be loaded, the current drawables stay as they are.
                ContextCompat.getDrawable(
                    context,
                    drawableResId
                )?.let { clearIcon ->
                    clearIcon.setBlendSrcAtopColor(color)
                    // This replaces all four compound drawables, so any start, top or bottom
                    // drawable is cleared.
                    setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        clearIcon,
                        null
                    )
                }
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })

    // This replaces any touch listener set earlier on this view.
    this.setOnTouchListener { _, event ->
        var hasConsumed = false
        if (event.action == MotionEvent.ACTION_UP) {
            // The hit zone is the right padding: with width 400 and compoundPaddingRight 60, a
            // release at x ≥ 340 clears the text, even while no icon is shown.
            if (event.x >= this.width - this.compoundPaddingRight) {
                this.setText("")
                this.performClick()
                hasConsumed = true
            }
        }
        // Only that release is consumed, so every other touch keeps normal cursor and selection
        // handling.
        hasConsumed
    }
}

private const val DELAY = 300L
