/*
 * Adds View helpers that animate height open and closed, and that label the click action for
 * accessibility services. Expand measures a target height, starts at zero and grows
 * layoutParams.height on every frame, ending at WRAP_CONTENT. Collapse shrinks from the last
 * measured height and hides the view on the final frame. Both change layoutParams directly and
 * call requestLayout on each frame.
 */
package co.belvirex.commonandroid.extensions.view

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.annotation.StringRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

fun View.expandAnimation(duration: Long = DEFAULT_EXPAND_ANIMATION_DURATION) {
    measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // The measured height becomes the end height of the animation.
    val targetHeight = measuredHeight

    // The height is set to zero before the view is made visible, so it never appears at full size
    // first.
    layoutParams.height = 0
    visible()

    val animation: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // With targetHeight 200 and interpolatedTime 0.25, the height is 50. The final frame
            // switches to WRAP_CONTENT so that later content changes can still resize the view.
            layoutParams.height = if (interpolatedTime == FINAL_INTERPOLATED_TIME)
                ViewGroup.LayoutParams.WRAP_CONTENT
            else
                (targetHeight * interpolatedTime).toInt()

            requestLayout()
        }
    }

    animation.duration = duration
    startAnimation(animation)
}

fun View.collapseAnimation(duration: Long = DEFAULT_EXPAND_ANIMATION_DURATION) {
    // Reuses the height from the last measure pass without measuring again.
    val targetHeight = measuredHeight

    val animation: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == FINAL_INTERPOLATED_TIME) {
                // The view is hidden while layoutParams keeps its last shrunken height, which the
                // expand animation later resets to zero.
                gone()
            } else {
                // With targetHeight 200 and interpolatedTime 0.75, the height is 200 − 150 = 50.
                layoutParams.height = targetHeight - (targetHeight * interpolatedTime).toInt()
                requestLayout()
            }
        }
    }

    animation.duration = duration
    startAnimation(animation)
}

/**
    Labels the click action of this [View] for accessibility services with the given string resource.
 */
fun View.setClickActionAccessibilityText(@StringRes resId: Int) {
    // Replaces any accessibility delegate already set on this view.
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)

                // The label is resolved each time node info is built, so services announce it as
                // the click action's description.
                info.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        host.resources.getString(resId)
                    )
                )
            }
        }
    )
}

const val DEFAULT_EXPAND_ANIMATION_DURATION = 500L
/**
 * Compared with == to detect the last animation frame.
 */
const val FINAL_INTERPOLATED_TIME = 1f
