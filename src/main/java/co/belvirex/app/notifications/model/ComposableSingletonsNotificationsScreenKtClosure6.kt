package co.belvirex.app.notifications.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Preview of a notification card with an icon and a thumbnail. */
internal object ComposableSingletonsNotificationsScreenKtClosure6 : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        NotificationCard(
            icon = {},
            titleText = "Belvirex",
            headlineText = "New arrivals are in",
            elapsedTimeText = "2h",
            subHeadlineText = "Linen shirts and canvas sneakers just landed.",
            thumbnail = {},
            onNotificationsListItemClicked = ComposableSingletonsNotificationsScreenKtClosure6x1x1,
        )
    }

    // composableLambdaInstance calls its block as the compiled composable it is: (Composer, changed flags)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}
