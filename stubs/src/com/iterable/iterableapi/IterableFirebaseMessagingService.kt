// Stand-in for the Iterable Android SDK's push handling (not served by any registry): a push is Iterable's when its
// data carries Iterable's "itbl" entry; those are recorded in `handled` and nothing is shown.
package com.iterable.iterableapi

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

object IterableFirebaseMessagingService {
    val handled = mutableListOf<RemoteMessage>()

    @JvmStatic
    fun handleMessageReceived(context: Context, message: RemoteMessage): Boolean =
        message.data.containsKey("itbl") && handled.add(message)
}
