// Stand-in for the Ometria Android SDK's entry class (com.android.ometriasdk.core.Ometria), which no registry
// serves: it records the API key, pushes, push tokens and custom events it is given, for tests to read.
package com.android.ometriasdk.core

import android.app.Application
import com.google.firebase.messaging.RemoteMessage

class Ometria private constructor(val apiKey: String) {
    val customEvents = mutableListOf<Pair<String, Map<String, Any>?>>()
    val messages = mutableListOf<RemoteMessage>()
    val tokens = mutableListOf<String>()

    fun onMessageReceived(remoteMessage: RemoteMessage) { messages += remoteMessage }
    fun onNewToken(token: String) { tokens += token }
    fun trackCustomEvent(customEventType: String, additionalInfo: Map<String, Any>?) { customEvents += customEventType to additionalInfo }

    companion object {
        fun initialize(application: Application, apiKey: String): Ometria = Ometria(apiKey)
    }
}
