package co.belvirex.app.notifications.model

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.belvirex.app.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

/** The inbox when the notifications could not be loaded. */
internal object ComposableSingletonsNotificationsScreenKtClosure4 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = stringResource(R.string.notifications_error), style = BelvirexTheme.typography.mainText)
    }
}
