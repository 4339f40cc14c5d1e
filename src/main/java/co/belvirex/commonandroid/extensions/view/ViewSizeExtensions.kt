package co.belvirex.commonandroid.extensions.view

import android.view.View
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams

/** Makes this view's height its width times [multiplier]. */
fun View.setMultiplier(multiplier: Float) = doOnLayout {
    val height = (width * multiplier).toInt()
    if (it.height != height) updateLayoutParams { this.height = height }
}

/** Makes this view [percentage] percent of the screen's width. */
fun View.setWidthPercentage(percentage: Int) = updateLayoutParams {
    width = resources.displayMetrics.widthPixels * percentage / 100
}

/** Makes this view half the screen's width. */
fun View.setWidthAsHalf() = setWidthPercentage(50)
