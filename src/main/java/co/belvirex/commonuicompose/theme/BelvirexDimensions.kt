/*
 * Icon size tokens, by default small at 16 dp and medium at 24 dp.
 */
package co.belvirex.commonuicompose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class BelvirexDimensions(
    val icons: Icons = Icons(),
) {
    data class Icons(
        val small: Dp = 16.dp,
        val medium: Dp = 24.dp,
    )
}
