/*
 * Declares the Dagger component for the blocks page feature. Its builder requires a
 * RepositoryComponent and a ThemesComponent, and it takes bindings from InternalBlocksPageFeature.
 * It can inject the feature's entry point and the fragment.
 */
package co.belvirex.app.blockspage.view.di

import co.belvirex.app.blockspage.di.BlocksPageFeatureImpl
import co.belvirex.app.blockspage.di.InternalBlocksPageFeature
import co.belvirex.app.blockspage.view.BlocksPageFragment
import co.belvirex.app.di.app.RepositoryComponent
import co.belvirex.app.di.app.ThemesComponent

import dagger.Component

@Component(
    dependencies = [
        RepositoryComponent::class,
        ThemesComponent::class
    ],
    modules = [
        InternalBlocksPageFeature::class
    ]
)
interface BlocksPageInternalGraphComponent {

    @Component.Builder
    interface Builder {
        fun build(): BlocksPageInternalGraphComponent

        /**
         * Both dependencies must be set before build, which fails otherwise.
         */
        fun repositoryComponent(repositoryComponent: RepositoryComponent): Builder
        fun themesComponent(themesComponent: ThemesComponent): Builder
    }

    fun inject(entryPoint: BlocksPageFeatureImpl.EntryPoint)
    fun inject(blocksPageFragment: BlocksPageFragment)
}
