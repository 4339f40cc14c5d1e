// Stand-in for the Klaviyo Android SDK's push helpers (com.klaviyo.pushFcm, not served by any registry):
// a push is Klaviyo's when its data carries Klaviyo's "_k" tracking entry.
package com.klaviyo.pushFcm

import com.google.firebase.messaging.RemoteMessage

object KlaviyoRemoteMessage {
    fun isKlaviyoNotification(message: RemoteMessage): Boolean = message.data.containsKey("_k")
}
