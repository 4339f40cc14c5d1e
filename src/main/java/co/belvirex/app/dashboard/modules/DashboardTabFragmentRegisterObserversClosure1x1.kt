/*
 * Forwards each received DashboardBlocksState to the fragment's blocksStateObserver, so that
 * method can serve as a function-typed observer.
 */
package co.belvirex.app.dashboard.modules

import co.belvirex.app.dashboard.utils.pokos.DashboardBlocksState

internal class DashboardTabFragmentRegisterObserversClosure1x1(val callback: DashboardTabFragment) : (DashboardBlocksState) -> Unit {
    override fun invoke(p1: DashboardBlocksState) {
        callback.blocksStateObserver(p1)
    }
}
