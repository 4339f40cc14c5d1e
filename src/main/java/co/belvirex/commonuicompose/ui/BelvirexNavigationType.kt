/*
 * Models the two navigation shells a screen can sit in; each holds the NavHostController, and the
 * drawer variant also holds a callback that opens the drawer.
 */
package co.belvirex.commonuicompose.ui

import androidx.navigation.NavHostController

sealed class BelvirexNavigationType {
    data class BottomNavigation(val navHostController: NavHostController) : BelvirexNavigationType() {
        companion object {
            const val MAX_DESTINATIONS = 5
        }
    }

    data class NavigationDrawer(
        val navHostController: NavHostController,
        val openDrawer: () -> Unit,
    ) : BelvirexNavigationType()
}
