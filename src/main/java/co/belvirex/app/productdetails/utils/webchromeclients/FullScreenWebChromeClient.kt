/*
 * Attaches the page's full-screen view on top of the activity window's decor view and detaches it
 * again, holding the view and its callback between the two calls.
 */
package co.belvirex.app.productdetails.utils.webchromeclients

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout

/** Lets a web page's video go full screen over the activity, and back. */
class FullScreenWebChromeClient(private val activity: Activity) : WebChromeClient() {
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // A show request while a view is already attached does not stack: it hides the current
        // view and returns, and the new view is not attached.
        if (customView != null) {
            onHideCustomView()
            return
        }
        customView = view
        customViewCallback = callback
        (activity.window.decorView as ViewGroup).addView(
            view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    override fun onHideCustomView() {
        (activity.window.decorView as ViewGroup).removeView(customView)
        customView = null
        // The callback is told only after the view is detached, then cleared so a later hide does
        // not call it again.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }
}
