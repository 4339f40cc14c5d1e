/*
 * Builds the account feature's Dagger graph from the caller's dependencies and returns a feature
 * instance. The companion Provider stores the graph in the top-level internalGraphComponent and
 * injects the shared EntryPoint. It then calls the injected assisted factory, which pairs the same
 * dependencies with a view model factory from the graph. Provider.get must run before anything
 * reads internalGraphComponent, or that lateinit property throws.
 */
package co.belvirex.app.account.modules

import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.di.dynamicfeatures.interfaces.AccountFeatureInterface
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.utilities.annotations.DoNotRename
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Inject

// Graph built by the account feature provider and used by the feature's injected classes.
lateinit var internalGraphComponent: AccountInternalGraphComponent

@DoNotRename
class AccountFeatureImpl @AssistedInject constructor(
    @Assisted dependencies: AccountFeatureInterface.Dependencies,
    override val viewModelFactory: ViewModelProvider.Factory
) : AccountFeatureInterface {

    /**
     * Returns a new AccountFragment on each call and never returns null, even though the return
     * type is nullable.
     */
    override fun getAccountFragment(): BaseFragment? {
        return AccountFragment()
    }

    companion object Provider : AccountFeatureInterface.Provider {

        /**
         * A single EntryPoint is shared by all calls, so each get call re-injects it and replaces
         * the stored graph.
         */
        override val entryPoint = EntryPoint()

        override fun get(dependencies: AccountFeatureInterface.Dependencies): AccountFeatureInterface {
            DaggerAccountInternalGraphComponent.builder()
                .belvirexBaseApplication(dependencies.belvirexBaseApplication)
                .integrationComponent(dependencies.integrationComponent())
                .repositoryComponent(dependencies.repositoryComponent())
                .versionsComponent(dependencies.versionsComponent())
                .webBridgePageCache(dependencies.webBridgePageCache())
                .build().let { accountInternalGraphComponent ->
                    internalGraphComponent = accountInternalGraphComponent
                    // This fills accountFeatureImplFactory, so it must happen before the factory
                    // is read below.
                    accountInternalGraphComponent.inject(entryPoint)
                }
            // Only dependencies is passed here; Dagger supplies viewModelFactory from the graph.
            return entryPoint.accountFeatureImplFactory.create(dependencies)
        }
    }

    class EntryPoint : AccountFeatureInterface.Provider.EntryPointInterface {

        @Inject lateinit var accountFeatureImplFactory: AccountFeatureImplFactory
    }

    @AssistedFactory
    interface AccountFeatureImplFactory {
        fun create(
            dependencies: AccountFeatureInterface.Dependencies
        ): AccountFeatureImpl
    }
}
