/*
 * Contract for the theme store: fetchTheme loads and publishes a theme for an app id, and the
 * flows and getters expose the most recently loaded one.
 */
package co.belvirex.multiplatform.repositories.themes

import co.belvirex.multiplatform.models.appconfig.Image
import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import co.belvirex.multiplatform.models.themes.ThemeV2
import kotlinx.coroutines.flow.StateFlow

interface ThemesRepositoryInterface {
    /** The theme as JSON text ("{}" until it is loaded). */
    val themeV2JsonStateFlow: StateFlow<String>
    val themeV2StateFlow: StateFlow<ThemeV2>
    val themeColorsV1: ColorsV1.ThemeColorsV1?
    val cartIcon: Image?
    fun getLoyaltyIcon(): ThemeV2.LoyaltyIcon?
    suspend fun fetchTheme(appId: String): ThemeV2
}
