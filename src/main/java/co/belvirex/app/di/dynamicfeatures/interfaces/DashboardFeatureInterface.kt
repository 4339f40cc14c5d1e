/*
 * Contract for the dashboard feature: a Provider turns an empty Dependencies marker into an
 * implementation that exposes the dashboard fragment.
 */
package co.belvirex.app.di.dynamicfeatures.interfaces

import co.belvirex.app.modules.base.BaseFragment

interface DashboardFeatureInterface {

    val dashboardFragment: BaseFragment

    interface Provider {
        fun get(dependencies: DashboardFeatureInterface.Dependencies): DashboardFeatureInterface
    }

    interface Dependencies
}
