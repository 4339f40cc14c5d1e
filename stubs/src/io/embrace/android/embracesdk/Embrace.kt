// Stand-in for the Embrace Android SDK's entry class (io.embrace.android.embracesdk.Embrace), which no registry
// serves: it records that it was started and the session properties it is given.
package io.embrace.android.embracesdk

import android.content.Context

class Embrace private constructor() {
    var isStarted = false
        private set
    val sessionProperties = mutableMapOf<String, String>()

    fun start(context: Context) { isStarted = true }
    fun addSessionProperty(key: String, value: String, permanent: Boolean): Boolean {
        sessionProperties[key] = value
        return true
    }

    companion object {
        private val instance = Embrace()
        @JvmStatic fun getInstance(): Embrace = instance
    }
}
