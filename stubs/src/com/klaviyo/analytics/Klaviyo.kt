// Stand-in for the Klaviyo Android SDK's entry object (com.klaviyo.analytics.Klaviyo), which no registry serves:
// it only records the events and push token it is given, for tests to read.
package com.klaviyo.analytics

import com.klaviyo.analytics.model.Event

object Klaviyo {
    val events = mutableListOf<Event>()
    var pushToken: String? = null
        private set

    fun createEvent(event: Event): Klaviyo = apply { events += event }
    fun setPushToken(pushToken: String): Klaviyo = apply { this.pushToken = pushToken }
}
