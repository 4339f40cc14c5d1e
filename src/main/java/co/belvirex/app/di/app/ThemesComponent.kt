/*
 * Component exposing ThemeV2Colors, built from ThemesModule and a RepositoryComponent that must be
 * given to the builder before build() is called.
 */
package co.belvirex.app.di.app

import co.belvirex.commonui.extensions.themes.ThemeV2Colors

import dagger.Component

@Component(modules = [ThemesModule::class], dependencies = [RepositoryComponent::class])
interface ThemesComponent {

    @Component.Builder
    interface Builder {
        fun build(): ThemesComponent
        fun repositoryComponent(repositoryComponent: RepositoryComponent): Builder
    }

    val themeV2Colors: ThemeV2Colors
}
