/*
 * Calls the fragment's showGatedLoginDialogObserver on every invocation; takes no argument.
 */
package co.belvirex.app.dashboard.modules

internal class DashboardTabFragmentRegisterObserversClosure1x5(val callback: DashboardTabFragment) : () -> Unit {
    override fun invoke() {
        callback.showGatedLoginDialogObserver()
    }
}
