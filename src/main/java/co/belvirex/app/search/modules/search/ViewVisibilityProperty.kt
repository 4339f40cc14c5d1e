/*
 * Wraps a View so that its visibility reads and writes as a plain Boolean property, delegating
 * both directions to the isVisible extension.
 */
package co.belvirex.app.search.modules.search

import android.view.View

import co.belvirex.commonandroid.extensions.view.isVisible

internal class ViewVisibilityProperty(private val view: View) {
    var isVisible: Boolean
        get() = view.isVisible
        set(value) {
            view.isVisible = value
        }
}
