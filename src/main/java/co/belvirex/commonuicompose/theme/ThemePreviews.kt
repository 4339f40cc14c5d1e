/*
 * Multi-preview annotation that renders a composable once in light mode and once in night mode.
 */
package co.belvirex.commonuicompose.theme

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class ThemePreviews
