/*
 * Visibility shorthands. setVisible(false) uses GONE, so the view also gives up its layout space.
 */
package co.belvirex.commonandroid.extensions.view

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.setVisible(visible: Boolean) {
    if (visible) visible() else gone()
}
