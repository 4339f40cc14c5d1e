/*
 * Declares the Dagger graph for this feature, built from the application's repository and themes
 * components plus the feature's own module. It injects the feature entry point and the page
 * fragment.
 */
package co.belvirex.webbridgepages.di

import co.belvirex.app.di.app.RepositoryComponent
import co.belvirex.app.di.app.ThemesComponent
import co.belvirex.webbridgepages.ui.WebBridgePageFragment
import dagger.Component

@Component(
    dependencies = [
        RepositoryComponent::class,
        ThemesComponent::class
    ],
    modules = [
        InternalWebBridgePagesFeature::class
    ]
)
interface WebBridgePagesInternalGraphComponent {

    /**
     * The generated builder throws on build() unless both component dependencies below have been
     * set.
     */
    @Component.Builder
    interface Builder {
        fun build(): WebBridgePagesInternalGraphComponent

        fun repositoryComponent(repositoryComponent: RepositoryComponent): Builder
        fun themesComponent(themesComponent: ThemesComponent): Builder
    }

    fun inject(entryPoint: WebBridgePagesFeatureImpl.EntryPoint)
    fun inject(webBridgePageFragment: WebBridgePageFragment)
}
