/*
 * Fetches DashboardTabViewModel from a ViewModelProvider scoped to the fragment, so calls within
 * its lifetime share one instance.
 */
package co.belvirex.app.dashboard.modules

import androidx.lifecycle.ViewModelProvider

internal class DashboardTabFragmentViewModelClosure2(val callback: DashboardTabFragment) : () -> DashboardTabViewModel {
    override fun invoke(): DashboardTabViewModel {
        return ViewModelProvider(callback).get(DashboardTabViewModel::class.java)
    }
}
