package co.belvirex.app.notifications.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Preview of a notification card with a long text. */
internal object ComposableSingletonsNotificationsScreenKtClosure8 : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        NotificationCard(
            icon = {},
            titleText = "Belvirex",
            headlineText = "Back in stock",
            elapsedTimeText = "1d",
            subHeadlineText = "The Classic Cotton Tee is back in size M. Get yours before it sells out again.",
            thumbnail = {},
            onNotificationsListItemClicked = ComposableSingletonsNotificationsScreenKtClosure8x1x1,
        )
    }

    // composableLambdaInstance calls its block as the compiled composable it is: (Composer, changed flags)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}
