/*
 * Bundles UI state into one value. Each property has a default, so MainUIState() builds an empty
 * state, and the generated copy replaces chosen fields while keeping the rest.
 */
package co.belvirex.app.models.dashboard.pokos

import co.belvirex.app.models.dashboard.sealeds.MenuItemHolder
import co.belvirex.commondomain.pokos.CountrySpinnerState
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonuicompose.state.HomeUIState
import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Equality covers all eight properties, so states with equal fields compare equal. sideMenuItems
 * is an ImmutableList and cannot be changed in place.
 */
data class MainUIState(
    val homeUIState: HomeUIState? = null,
    val showDebugDialog: Boolean = false,
    val debugDialogText: String? = null,
    val sideMenuItems: ImmutableList<MenuItemHolder> = emptyList<MenuItemHolder>().toImmutableList(),
    val appBarCountrySpinner: CountrySpinnerState? = null,
    val mainToolBarState: MainToolBarState = MainToolBarState(),
    val themeColorsV1: ColorsV1.ThemeColorsV1? = null,
    val themeColorsV2: ThemeV2Colors? = null
)
