/*
 * Builds ThemeV2Colors from the repository's current theme by reading the state flow's value once.
 * Later theme changes aren't reflected, and no theme means null colors.
 */
package co.belvirex.app.di.app

import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface

import dagger.Module
import dagger.Provides

@Module
interface ThemesModule {

    companion object {
        @Provides
        fun providesThemeV2Colors(themesRepository: ThemesRepositoryInterface): ThemeV2Colors =
            ThemeV2Colors(themesRepository.themeV2StateFlow.value?.colorsV2)
    }
}
