/*
 * Forwards each ProductWithIntentParams to the fragment's showProductObserver, serving as a
 * function-typed observer.
 */
package co.belvirex.app.dashboard.modules

import co.belvirex.app.models.ProductWithIntentParams

internal class DashboardTabFragmentRegisterObserversClosure1x2(val callback: DashboardTabFragment) : (ProductWithIntentParams) -> Unit {
    override fun invoke(p1: ProductWithIntentParams) {
        callback.showProductObserver(p1)
    }
}
