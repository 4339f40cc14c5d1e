package co.belvirex.app.modules

import android.app.Activity
import android.net.Uri
import android.os.Bundle

/**
 * Opened by a Sailthru notification: starts the app's launcher activity with the notification's payload (its
 * deep link, Sailthru's "_u" entry, as the intent's data) and closes.
 */
class SailthruNotificationHandlerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        packageManager.getLaunchIntentForPackage(packageName)?.let { launch ->
            intent.extras?.let { launch.putExtras(it) }
            intent.extras?.getString("_u")?.let { launch.data = Uri.parse(it) }
            startActivity(launch)
        }
        finish()
    }
}
