/*
 * Exposes the dashboard screen through DashboardFeatureInterface; dashboardFragment is a getter,
 * so every read returns a new DashboardFragment rather than a shared one.
 */
package co.belvirex.app.dashboard

import co.belvirex.app.di.dynamicfeatures.interfaces.DashboardFeatureInterface
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.utilities.annotations.DoNotRename

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of the Dashboard feature API.
 */
@DoNotRename
@Singleton
class DashboardFeatureImpl @Inject constructor() : DashboardFeatureInterface {

    override val dashboardFragment: BaseFragment
        get() = DashboardFragment()

    companion object Provider : DashboardFeatureInterface.Provider {
        // Builds the instance directly instead of through injection, and does not use the given
        // dependencies.
        override fun get(dependencies: DashboardFeatureInterface.Dependencies): DashboardFeatureInterface =
            DashboardFeatureImpl()
    }
}
