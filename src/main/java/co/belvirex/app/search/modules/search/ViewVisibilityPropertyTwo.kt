/*
 * Exposes a View's visibility as a Boolean property whose getter and setter both delegate to the
 * isVisible extension.
 */
package co.belvirex.app.search.modules.search

import android.view.View

import co.belvirex.commonandroid.extensions.view.isVisible

internal class ViewVisibilityPropertyTwo(private val view: View) {
    var isVisible: Boolean
        get() = view.isVisible
        set(value) {
            view.isVisible = value
        }
}
