// Stand-in for the Klaviyo Android SDK's entry object (com.klaviyo.analytics.Klaviyo), which no registry serves:
// it only records the API key, profile (email, external id), events and push token it is given, for tests to read.
package com.klaviyo.analytics

import android.content.Context
import com.klaviyo.analytics.model.Event

object Klaviyo {
    val events = mutableListOf<Event>()
    var pushToken: String? = null
        private set

    var apiKey: String? = null
        private set
    var email: String? = null
        private set
    var externalId: String? = null
        private set

    fun initialize(apiKey: String, applicationContext: Context): Klaviyo = apply { this.apiKey = apiKey }
    fun setEmail(email: String): Klaviyo = apply { this.email = email }
    fun setExternalId(externalId: String): Klaviyo = apply { this.externalId = externalId }
    fun resetProfile(): Klaviyo = apply { email = null; externalId = null }
    fun createEvent(event: Event): Klaviyo = apply { events += event }
    fun setPushToken(pushToken: String): Klaviyo = apply { this.pushToken = pushToken }
}
