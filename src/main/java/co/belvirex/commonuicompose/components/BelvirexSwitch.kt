/*
 * Wraps the Material switch in the app theme's colours, so callers pass only the state, the change
 * callback and a modifier.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import co.belvirex.commonuicompose.theme.BelvirexTheme

@Composable
fun BelvirexSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The checked thumb and track share the primary button fill. Unchecked, the thumb uses the
    // surface colour and the track the placeholder colour.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = BelvirexTheme.colorPalette.buttonColors.primaryFill,
            checkedTrackColor = BelvirexTheme.colorPalette.buttonColors.primaryFill,
            uncheckedThumbColor = BelvirexTheme.colorPalette.coreColors.surface,
            uncheckedTrackColor = BelvirexTheme.colorPalette.coreColors.placeholder,
        ),
    )
}
