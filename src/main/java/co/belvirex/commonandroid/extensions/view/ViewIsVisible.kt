package co.belvirex.commonandroid.extensions.view

import android.view.View

/** Whether this view is shown; setting it shows the view or removes it from the layout. */
var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) = setVisible(value)
