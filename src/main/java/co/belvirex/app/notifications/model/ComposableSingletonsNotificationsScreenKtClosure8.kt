package co.belvirex.app.notifications.model

import androidx.compose.runtime.Composable

/** Preview of a notification card with a long text. */
internal object ComposableSingletonsNotificationsScreenKtClosure8 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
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
}
