/*
 * The push side of the Iterable integration: turning push on or off, handling an incoming message,
 * and registering a new device token.
 */
package co.belvirex.app.utils.iterable

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

interface IterablePushNotificationHelperInterface {
    fun enablePush()
    fun disablePush()
    fun handleIterableNotification(context: Context, remoteMessage: RemoteMessage)
    fun handleNewIterableDeviceToken(token: String)
}
