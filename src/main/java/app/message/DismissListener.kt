/*
 * Removes a MessageView's overlay layout from the window manager after its exit animation ends,
 * posting the removal through the view's handler.
 */
package app.message

import android.view.animation.Animation

/**
 * Clean up our layout from the window manager if there is one.
 */
class DismissListener(val owner: MessageView) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        owner.handler.post(Runnable { removeIfAttached(owner) })
    }

    companion object {
        @JvmStatic
        fun removeIfAttached(view: MessageView) {
            // A null token means the layout is not attached, so removal is skipped.
            if (view.layout.windowToken != null) {
                view.windowManager.removeView(view.layout)
            }
        }
    }

    override fun onAnimationStart(animation: Animation) {
    }

}
