/*
 * Shape tokens; buttons default to rectangles with 4 dp rounded corners.
 */
package co.belvirex.commonuicompose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

data class BelvirexShapes(
    val button: Shape = RoundedCornerShape(4.dp),
)
