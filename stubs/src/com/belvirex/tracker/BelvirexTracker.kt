// Stand-in for the Belvirex platform's event tracker (com.belvirex.tracker; its SDK is not in the tree), with the
// members the app calls. start() reads (or creates) the device's id and begins a session (an analytics manager may hand
// it another session id, which later events carry); each tracked event is sent
// to the platform (POST <platform URL>tracker/v1/events, {appId, deviceId, events: [{name, sessionId, timestamp,
// properties}]}, each property as text) on a background thread, in order; events that could not be sent (no answer,
// or a server error) go again with the next one.
package com.belvirex.tracker

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.Executors

object BelvirexTracker {
    private const val PREFS = "belvirex_tracker"
    private const val DEVICE_ID = "device_id"
    private const val TIMEOUT_MILLIS = 10_000

    var deviceId: String? = null
        private set
    var sessionId: String = UUID.randomUUID().toString()

    @Volatile
    private var endpoint: String? = null
    private var appId: String? = null
    private val unsent = JSONArray()
    private val sender = Executors.newSingleThreadExecutor { Thread(it, "belvirex-tracker").apply { isDaemon = true } }

    fun start(context: Context, platformUrl: String, appId: String) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        deviceId = prefs.getString(DEVICE_ID, null) ?: UUID.randomUUID().toString().also { prefs.edit().putString(DEVICE_ID, it).apply() }
        this.appId = appId
        endpoint = platformUrl.removeSuffix("/") + "/tracker/v1/events"
        newSession()
    }

    fun newSession() {
        sessionId = UUID.randomUUID().toString()
    }

    fun track(name: String, properties: Map<String, Any?>) {
        val url = endpoint ?: return
        val event = JSONObject().put("name", name).put("sessionId", sessionId).put("timestamp", System.currentTimeMillis())
            .put("properties", JSONObject(properties.filterValues { it != null }.mapValues { it.value.toString() }))
        val body = JSONObject().put("appId", appId).put("deviceId", deviceId)
        sender.execute {
            unsent.put(event)
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = TIMEOUT_MILLIS
                connection.readTimeout = TIMEOUT_MILLIS
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                try {
                    connection.outputStream.use { it.write(body.put("events", unsent).toString().toByteArray()) }
                    // sent, or refused for good (a client error): only a server's failure keeps them for the next one
                    if (connection.responseCode < 500) while (unsent.length() > 0) unsent.remove(0)
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                // they go again with the next event
            }
        }
    }
}
