/*
 * Dagger singleton component that assembles the account feature from instances the host app hands
 * in. Each Builder setter binds one instance, and all of them must be called before build().
 * Because the component also implements AccountFeatureInterface.Dependencies, AccountFeatureModule
 * can pass the component itself to the feature provider.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.di.app.IntegrationComponent
import co.belvirex.app.di.app.RepositoryComponent
import co.belvirex.app.di.app.VersionsComponent
import co.belvirex.app.di.dynamicfeatures.interfaces.AccountFeatureInterface
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AccountFeatureModule::class])
interface AccountFeatureComponent : AccountFeatureInterface.Dependencies {

    fun accountFeature(): AccountFeatureInterface

    @Component.Builder
    interface Builder {
        fun build(): co.belvirex.app.di.dynamicfeatures.dagger.AccountFeatureComponent
        @BindsInstance fun belvirexApplication(instance: BelvirexBaseApplication): Builder
        @BindsInstance fun repositoryComponent(instance: RepositoryComponent): Builder
        @BindsInstance fun integrationComponent(instance: IntegrationComponent): Builder
        @BindsInstance fun versionsComponent(instance: VersionsComponent): Builder
        @BindsInstance fun webBridgePageCache(instance: WebBridgePageCacheInterface): Builder
    }
}
