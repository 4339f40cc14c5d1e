// Stand-in for the Iterable Android SDK's API object (com.iterable.iterableapi.IterableApi), which no registry
// serves. It records the API key, user email, push registration, device token and app links it is given, for tests
// to read.
package com.iterable.iterableapi

import android.content.Context

class IterableApi private constructor() {
    var apiKey: String? = null
        private set
    var email: String? = null
        private set
    var pushEnabled = false
        private set
    var deviceToken: String? = null
        private set

    fun initialize(context: Context, apiKey: String?) { this.apiKey = apiKey }
    fun setEmail(email: String?) { this.email = email }
    fun registerForPush() { pushEnabled = true }
    fun disablePush() { pushEnabled = false }
    fun registerDeviceToken(token: String) { deviceToken = token }
    val appLinks = mutableListOf<String>()
    fun handleAppLink(uri: String): Boolean = appLinks.add(uri)

    companion object {
        private val instance = IterableApi()

        @JvmStatic
        fun getInstance(): IterableApi = instance
    }
}
