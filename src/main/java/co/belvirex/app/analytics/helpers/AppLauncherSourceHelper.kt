/*
 * Classifies how the app was opened, testing the push-notification extras before the deep-link
 * flag.
 */
package co.belvirex.app.analytics.helpers

import android.content.Intent
import co.belvirex.app.analytics.enums.PushNotificationIdentifierType

object AppLauncherSourceHelper : AppLauncherSourceHelperInterface {
    const val PUSH_NOTIFICATION = "push_notification"
    const val DEEP_LINK = "deep_link"
    const val APP_ICON = "app_icon"

    override fun getSource(intent: Intent, isDeepLink: Boolean): String = when {
        // An intent holding any sender's extra counts as a push notification, even if it is also a
        // deep link, because this case is tested first.
        PushNotificationIdentifierType.values().any { intent.hasExtra(it.identifier) } -> PUSH_NOTIFICATION
        isDeepLink -> DEEP_LINK
        else -> APP_ICON
    }
}
