/*
 * Passes each received string to the fragment's showCollectionObserver.
 */
package co.belvirex.app.dashboard.modules

internal class DashboardTabFragmentRegisterObserversClosure1x6(val callback: DashboardTabFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        callback.showCollectionObserver(p1)
    }
}
