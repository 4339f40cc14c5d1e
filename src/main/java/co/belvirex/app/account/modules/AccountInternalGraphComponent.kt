/*
 * Dagger component for the account feature. It draws on three parent components and two instances
 * bound through the builder, the application and the web bridge page cache, and adds bindings from
 * InternalAccountFeature. It injects the feature entry point and two fragments. Dagger's generated
 * builder throws at build() when a component dependency or a non-null bound instance has not been
 * set.
 */
package co.belvirex.app.account.modules

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationFragment
import co.belvirex.app.account.modules.usersettings.DataOptOutFragment
import co.belvirex.app.di.app.IntegrationComponent
import co.belvirex.app.di.app.RepositoryComponent
import co.belvirex.app.di.app.VersionsComponent
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [
        IntegrationComponent::class,
        RepositoryComponent::class,
        VersionsComponent::class
    ],
    modules = [InternalAccountFeature::class]
)
interface AccountInternalGraphComponent {

    @Component.Builder
    interface Builder {

        fun build(): AccountInternalGraphComponent

        @BindsInstance
        fun belvirexBaseApplication(belvirexBaseApplication: BelvirexBaseApplication): Builder

        fun integrationComponent(integrationComponent: IntegrationComponent): Builder
        fun repositoryComponent(repositoryComponent: RepositoryComponent): Builder
        fun versionsComponent(versionsComponent: VersionsComponent): Builder
        @BindsInstance fun webBridgePageCache(webBridgePageCacheInterface: WebBridgePageCacheInterface): Builder
    }

    /**
     * Fills the EntryPoint's assisted factory, which Provider.get reads right after this call.
     */
    fun inject(entryPoint: AccountFeatureImpl.EntryPoint)

    fun inject(userAuthenticationFragment: UserAuthenticationFragment)

    fun inject(dataOptOutFragment: DataOptOutFragment)
}
