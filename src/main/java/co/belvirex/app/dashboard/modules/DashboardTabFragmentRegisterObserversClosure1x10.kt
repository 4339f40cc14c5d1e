/*
 * Forwards each ScrollEvent to the fragment's scrollEventObserver, as a function-typed observer
 * object.
 */
package co.belvirex.app.dashboard.modules

import co.belvirex.commondomain.customblock.ScrollEvent

internal class DashboardTabFragmentRegisterObserversClosure1x10(val callback: DashboardTabFragment) : (ScrollEvent) -> Unit {
    override fun invoke(p1: ScrollEvent) {
        callback.scrollEventObserver(p1)
    }
}
