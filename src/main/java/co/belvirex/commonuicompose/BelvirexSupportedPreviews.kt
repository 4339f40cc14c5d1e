/*
 * Multi-preview annotation: a composable tagged with it renders in a light preview, a night-mode
 * preview and a 1.5x font-scale preview.
 */
package co.belvirex.commonuicompose

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Large font", showBackground = true, fontScale = 1.5f)
annotation class BelvirexSupportedPreviews
