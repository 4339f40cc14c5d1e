/*
 * Forwards each HomeUIState, including null, to the fragment's homeUIStateObserver.
 */
package co.belvirex.app.dashboard.modules

import co.belvirex.commonuicompose.state.HomeUIState

internal class DashboardTabFragmentRegisterObserversClosure1x9(val callback: DashboardTabFragment) : (HomeUIState?) -> Unit {
    override fun invoke(p1: HomeUIState?) {
        callback.homeUIStateObserver(p1)
    }
}
