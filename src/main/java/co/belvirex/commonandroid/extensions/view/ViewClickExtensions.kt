package co.belvirex.commonandroid.extensions.view

import android.view.View
import co.belvirex.commonandroid.helpers.SafeClickListener

/** Sets a click listener that ignores repeated clicks within a second. */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener { onSafeClick(it) })
}
