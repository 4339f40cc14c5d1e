package co.belvirex.app.notifications.model

import androidx.compose.runtime.Composable

/** Preview of a notification card with an icon and a thumbnail. */
internal object ComposableSingletonsNotificationsScreenKtClosure6 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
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
}
