/*
 * Calls the fragment's showCartObserver each time it is invoked, with no argument.
 */
package co.belvirex.app.dashboard.modules

internal class DashboardTabFragmentRegisterObserversClosure1x3(val callback: DashboardTabFragment) : () -> Unit {
    override fun invoke() {
        callback.showCartObserver()
    }
}
