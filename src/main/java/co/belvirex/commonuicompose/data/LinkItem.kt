/*
 * Pairs an icon id and label with a callback that receives a Screen.
 */
package co.belvirex.commonuicompose.data

import co.belvirex.commonuicompose.ui.Screen

internal data class LinkItem(
    val icon: Int,
    val text: String,
    val destination: (Screen) -> Unit,
)
