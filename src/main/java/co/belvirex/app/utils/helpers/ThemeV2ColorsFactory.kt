package co.belvirex.app.utils.helpers

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface

/** The colours of the theme currently loaded. */
fun createThemeV2Colors(
    themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.instance.repositoryComponent.themesRepository
) = ThemeV2Colors(themesRepository.themeV2StateFlow.value?.colorsV2)
