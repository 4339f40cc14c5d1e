/*
 * Shows a modal loading overlay. A full-size box takes clicks without visual feedback, and a
 * dialog that the back button and outside taps cannot close holds a small translucent rounded
 * panel. The panel shows a single emoji in debug builds and a circular progress indicator
 * otherwise. The overlay stays up for as long as the caller keeps composing it.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import co.belvirex.commonuicompose.BuildConfig
import co.belvirex.commonuicompose.theme.BelvirexTheme

@Composable
fun FullScreenLoading(modifier: Modifier = Modifier) {
    // The interaction source is remembered so the clickable keeps one source across
    // recompositions, and pairing it with a null indication means clicks draw no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Consumes clicks so the content behind the loader can't be used
    Box(
        modifier = modifier
            .clickable(
                indication = null,
                interactionSource = interactionSource,
                onClick = FullScreenLoadingFullScreenLoadingClosure2,
            )
            .fillMaxSize()
    ) {
        // With both dismiss options off, the back button and outside taps do not close the dialog.
        // With the platform default width disabled, the dialog's size comes from its content.
        Dialog(
            onDismissRequest = FullScreenLoadingFullScreenLoadingClosure3x1,
            properties = DialogProperties(
                dismissOnClickOutside = false, dismissOnBackPress = false,
                usePlatformDefaultWidth = false
            )
        ) {
            // Clip comes before background so the 80% alpha fill takes the rounded shape. Size is
            // set before padding, so the padding shrinks the inner area rather than growing the
            // box. For example, if the large icon size were 48dp and the huge grid 32dp, the panel
            // would be an 80dp square, and a large padding of 16dp per side would leave 48dp for
            // content.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(BelvirexTheme.spacing.grid.large))
                    .background(
                        BelvirexTheme.colors.backgroundsSecondary
                            .copy(alpha = 0.8f)
                    )
                    .size(BelvirexTheme.spacing.iconSizes.large + BelvirexTheme.spacing.grid.huge)
                    .padding(
                        horizontal = BelvirexTheme.spacing.grid.large,
                        vertical = BelvirexTheme.spacing.grid.large
                    )
            ) {
                // BuildConfig.DEBUG is fixed for each build, so one branch is always
                // constant-false, and the warning about that is suppressed.
                @Suppress("KotlinConstantConditions")
                if (BuildConfig.DEBUG) {
                    Text(
                        text = "🐝",
                        textAlign = TextAlign.Center,
                        style = BelvirexTheme.typography.heading4,
                        modifier = Modifier.align(Alignment.Center)
                    )
                } else {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.extraSmall),
                        modifier = Modifier.align(Alignment.Center)
                    ) {
                        // The indicator fills the large icon size, and its stroke width is the
                        // extra-small icon size.
                        CircularProgressIndicator(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .size(BelvirexTheme.spacing.iconSizes.large),
                            color = BelvirexTheme.colors.elementsPrimary,
                            strokeWidth = BelvirexTheme.spacing.iconSizes.extraSmall,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders the overlay with the default modifier.
 */
@Preview
@Composable
fun FullScreenLoadingPreview() {
    FullScreenLoading()
}
