/*
 * Forwards each message and ToastType pair, unchanged, to the fragment's showToastObserver.
 */
package co.belvirex.app.dashboard.modules

import co.belvirex.commondomain.enums.ToastType

internal class DashboardTabFragmentRegisterObserversClosure1x4(val callback: DashboardTabFragment) : (Pair<String, ToastType>) -> Unit {
    override fun invoke(p1: Pair<String, ToastType>) {
        callback.showToastObserver(p1)
    }
}
