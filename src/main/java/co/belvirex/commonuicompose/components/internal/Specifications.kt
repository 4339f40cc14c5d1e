/*
 * Bundles optional styling for a component: it is visible by default, and padding, color, shape
 * and size stay null unless set.
 */
package co.belvirex.commonuicompose.components.internal

import androidx.compose.ui.graphics.Color
import co.belvirex.commonuicompose.theme.BelvirexDimensions
import co.belvirex.commonuicompose.theme.BelvirexShapes

internal data class Specifications(
    val isVisible: Boolean = true,
    val padding: Padding? = null,
    val color: Color? = null,
    val shape: BelvirexShapes? = null,
    val size: BelvirexDimensions? = null,
)
