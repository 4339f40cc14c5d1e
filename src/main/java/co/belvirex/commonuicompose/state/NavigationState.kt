/*
 * Sealed type that picks one of two navigation modes, each carrying an ImmutableList of screens
 * through the base's open screens property.
 */
package co.belvirex.commonuicompose.state

import co.belvirex.commonuicompose.ui.Screen

import kotlinx.collections.immutable.ImmutableList

sealed class NavigationState(open val screens: ImmutableList<Screen>) {
    data class BottomNavBarUIState(
        override val screens: ImmutableList<Screen>,
    ) : NavigationState(screens)

    /**
     * Only the drawer mode adds a required showMenuIcons flag and a background that defaults to
     * null.
     */
    data class SideNavDrawerUIState(
        override val screens: ImmutableList<Screen>,
        val background: String? = null,
        val showMenuIcons: Boolean,
    ) : NavigationState(screens)
}
