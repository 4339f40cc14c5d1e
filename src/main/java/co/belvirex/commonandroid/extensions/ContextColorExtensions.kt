/*
 * Resolves a colour resource to a colour int through ContextCompat, using this context's theme.
 */
package co.belvirex.commonandroid.extensions

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.getCompatColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)
