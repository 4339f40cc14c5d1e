package co.belvirex.commonui.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

/**
 * Web view of a custom block. When it intercepts vertical scroll, it keeps its parent
 * (a list) from taking the vertical gestures that the page scrolls itself.
 */
class CustomBlockWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    private var interceptVerticalScroll = false

    fun setVerticalWebScroll(interceptVerticalScroll: Boolean) {
        this.interceptVerticalScroll = interceptVerticalScroll
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (interceptVerticalScroll && event.actionMasked == MotionEvent.ACTION_DOWN) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(event)
    }
}
