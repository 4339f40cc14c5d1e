package co.belvirex.commonandroid.extensions

import android.widget.ImageView
import androidx.annotation.ColorInt

/** Tints the image (an icon) with [color]. */
fun ImageView.setColor(@ColorInt color: Int) = setColorFilter(color)
