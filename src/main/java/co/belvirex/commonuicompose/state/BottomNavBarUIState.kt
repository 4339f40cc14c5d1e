/*
 * Plain List of Screen values, separate from the ImmutableList-based
 * NavigationState.BottomNavBarUIState.
 */
package co.belvirex.commonuicompose.state

import co.belvirex.commonuicompose.ui.Screen

data class BottomNavBarUIState(
    val screens: List<Screen>
)
