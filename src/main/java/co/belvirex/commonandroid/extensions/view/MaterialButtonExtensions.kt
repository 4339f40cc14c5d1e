package co.belvirex.commonandroid.extensions.view

import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import com.google.android.material.button.MaterialButton

/** Tints the button's touch ripple with [color]. */
fun MaterialButton.updateRippleTint(@ColorInt color: Int) {
    rippleColor = ColorStateList.valueOf(color)
}
