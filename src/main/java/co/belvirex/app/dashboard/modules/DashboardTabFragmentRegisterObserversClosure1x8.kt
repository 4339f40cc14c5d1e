/*
 * Exposes a view's isVisible extension as a get/set pair, so reads and writes go straight to the
 * view.
 */
package co.belvirex.app.dashboard.modules

import android.view.View
import co.belvirex.commonandroid.extensions.view.isVisible

internal class DashboardTabFragmentRegisterObserversClosure1x8(val view: View) {
    fun get(): Boolean {
        return view.isVisible
    }

    fun set(value: Boolean) {
        view.isVisible = value
    }
}
