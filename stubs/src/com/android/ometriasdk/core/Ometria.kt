// Stand-in for the Ometria Android SDK's entry class (com.android.ometriasdk.core.Ometria), which no registry
// serves: it records the pushes and push tokens it is given, for tests to read.
package com.android.ometriasdk.core

import com.google.firebase.messaging.RemoteMessage

class Ometria {
    val messages = mutableListOf<RemoteMessage>()
    val tokens = mutableListOf<String>()

    fun onMessageReceived(remoteMessage: RemoteMessage) { messages += remoteMessage }
    fun onNewToken(token: String) { tokens += token }
}
