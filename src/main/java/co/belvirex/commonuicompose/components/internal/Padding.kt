/*
 * Holds four Dp insets keyed by corner rather than by edge.
 */
package co.belvirex.commonuicompose.components.internal

import androidx.compose.ui.unit.Dp

internal data class Padding(
    val topStart: Dp,
    val topEnd: Dp,
    val bottomStart: Dp,
    val bottomEnd: Dp,
)
