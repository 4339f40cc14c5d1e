package co.belvirex.app.notifications.model

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The inbox while the notifications load. */
internal object ComposableSingletonsNotificationsScreenKtClosure : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        CircularProgressIndicator(color = co.belvirex.commonuicompose.theme.BelvirexTheme.colorPalette.buttonColors.primaryFill)
    }

    // composableLambdaInstance calls its block as the compiled composable it is: (Composer, changed flags)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}
