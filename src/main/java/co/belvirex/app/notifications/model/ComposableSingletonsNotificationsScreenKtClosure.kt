package co.belvirex.app.notifications.model

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable

/** The inbox while the notifications load. */
internal object ComposableSingletonsNotificationsScreenKtClosure : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CircularProgressIndicator(color = co.belvirex.commonuicompose.theme.BelvirexTheme.colorPalette.buttonColors.primaryFill)
    }
}
