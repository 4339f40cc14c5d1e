package co.belvirex.commonandroid.extensions.view

import android.view.View

/** The width of the screen the view is on, in pixels. */
val View.screenWidth: Int
    get() = resources.displayMetrics.widthPixels
