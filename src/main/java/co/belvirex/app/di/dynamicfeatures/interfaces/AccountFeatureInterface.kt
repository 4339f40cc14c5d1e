/*
 * Defines the contract between the host app and a separately loaded account feature. The feature
 * exposes an optional fragment and a ViewModel factory, a Provider object builds the feature from
 * Dependencies, and Dependencies lists what the host must supply.
 */
package co.belvirex.app.di.dynamicfeatures.interfaces

import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.di.app.IntegrationComponent
import co.belvirex.app.di.app.RepositoryComponent
import co.belvirex.app.di.app.VersionsComponent
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface

interface AccountFeatureInterface {

    /**
     * Nullable, so callers must handle the case where no fragment is returned.
     */
    fun getAccountFragment(): BaseFragment?

    val viewModelFactory: ViewModelProvider.Factory

    interface Provider {
        /**
         * AccountFeatureModule calls this, passing the Dagger component as the dependencies.
         */
        fun get(dependencies: AccountFeatureInterface.Dependencies): co.belvirex.app.di.dynamicfeatures.interfaces.AccountFeatureInterface

        val entryPoint: EntryPointInterface

        interface EntryPointInterface
    }

    interface Dependencies {
        val belvirexBaseApplication: BelvirexBaseApplication
        fun repositoryComponent(): RepositoryComponent
        fun integrationComponent(): IntegrationComponent
        fun versionsComponent(): VersionsComponent
        fun webBridgePageCache(): WebBridgePageCacheInterface
    }
}
