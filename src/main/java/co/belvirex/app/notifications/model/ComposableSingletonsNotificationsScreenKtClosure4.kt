package co.belvirex.app.notifications.model

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import co.belvirex.app.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

/** The inbox when the notifications could not be loaded. */
internal object ComposableSingletonsNotificationsScreenKtClosure4 : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        Text(text = stringResource(R.string.notifications_error), style = BelvirexTheme.typography.mainText)
    }

    // composableLambdaInstance calls its block as the compiled composable it is: (Composer, changed flags)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}
