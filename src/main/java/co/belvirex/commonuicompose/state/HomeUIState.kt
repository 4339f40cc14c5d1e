/*
 * Bundles theme components, the navigation mode and an optional title bar into a single state
 * object.
 */
package co.belvirex.commonuicompose.state

import co.belvirex.commonuicompose.theme.BelvirexThemesV1Components

data class HomeUIState(
    val themesV1Components: BelvirexThemesV1Components = BelvirexThemesV1Components(),
    val navigationState: NavigationState,
    val titleBarUIState: TitleBarUIState? = null,
) {
    /**
     * Computed once at construction. NavigationState is sealed with two subclasses, so exactly one
     * of these two flags is true.
     */
    val navigateByBottomTab: Boolean = navigationState is NavigationState.BottomNavBarUIState
    val navigateBySideDrawer: Boolean = navigationState is NavigationState.SideNavDrawerUIState
}
