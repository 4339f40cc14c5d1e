/*
 * Top-level drawer state whose plain screen List defaults to empty.
 */
package co.belvirex.commonuicompose.state

import co.belvirex.commonuicompose.ui.Screen

data class SideNavDrawerUIState(
    val screens: List<Screen> = emptyList()
)
