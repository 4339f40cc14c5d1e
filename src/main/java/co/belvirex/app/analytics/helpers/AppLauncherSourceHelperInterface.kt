package co.belvirex.app.analytics.helpers

import android.content.Intent

interface AppLauncherSourceHelperInterface {
    /** How the app was opened: from a push notification, a deep link or the launcher. */
    fun getSource(intent: Intent, isDeepLink: Boolean): String
}
