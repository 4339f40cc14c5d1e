// Stand-in for the Klaviyo Android SDK's push notification (com.klaviyo.pushFcm, not served by any registry):
// it records the messages it is asked to display, in `displayed`, and shows nothing.
package com.klaviyo.pushFcm

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

class KlaviyoNotification(private val message: RemoteMessage) {
    fun displayNotification(context: Context): Boolean = displayed.add(message)

    companion object {
        val displayed = mutableListOf<RemoteMessage>()
    }
}
