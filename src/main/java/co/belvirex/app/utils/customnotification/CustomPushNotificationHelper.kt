/*
 * init must run before instance is read; otherwise the lateinit access throws. init keeps the
 * application context, so the helper does not hold on to an activity. handleNotification copies
 * each data entry onto the app's launch intent and ensures the channel exists on Android O and
 * later. It then posts a notification whose tap opens that intent.
 */
package co.belvirex.app.utils.customnotification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage

/**
 * Shows the platform's own push notifications (those with a "notification_id"): title, body and destination
 * ("attachment" link) go into a notification that opens the app with the push's data as extras.
 */
class CustomPushNotificationHelper private constructor(private val context: Context) {

    /** Shows [remoteMessage] when it is one of the platform's pushes; returns whether it did. */
    fun handleNotification(remoteMessage: RemoteMessage): Boolean {
        val data = remoteMessage.data
        // Pushes without a notification_id are not shown here. Returning false lets the caller
        // handle them another way.
        if (data[NOTIFICATION_ID] == null) return false
        // If the package has no launch intent, nothing is shown and the result is false.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return false
        data.forEach { (key, value) -> launch.putExtra(key, value) }
        // The attachment link becomes the intent's data URI, so the opened activity can read the
        // destination from it.
        data[ATTACHMENT]?.let { launch.data = Uri.parse(it) }

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. Creating a channel that already exists does not create
        // a second one, so this may run for every push.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(data["title"])
            .setContentText(data["body"])
            .setAutoCancel(true)
            .setContentIntent(
                PendingIntent.getActivity(
                    context, data[NOTIFICATION_ID].hashCode(), launch,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            .build()
        // The notification_id's hash serves as both the notification id and the PendingIntent
        // request code. A push with the same notification_id replaces the one shown, and
        // FLAG_UPDATE_CURRENT refreshes its extras.
        manager.notify(data[NOTIFICATION_ID].hashCode(), notification)
        return true
    }

    companion object {
        private const val CHANNEL = "notifications"
        private const val NOTIFICATION_ID = "notification_id"
        private const val ATTACHMENT = "attachment"

        lateinit var instance: CustomPushNotificationHelper
            private set

        fun init(context: Context) {
            // The application context is kept so the singleton does not retain the caller's
            // activity.
            instance = CustomPushNotificationHelper(context.applicationContext)
        }
    }
}
