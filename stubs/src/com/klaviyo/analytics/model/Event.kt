// Stand-in for the Klaviyo Android SDK's event model (not served by any registry): a metric and its properties.
package com.klaviyo.analytics.model

class Event(val metric: EventMetric) {
    val properties = mutableMapOf<EventKey, Any?>()

    fun setProperty(key: EventKey, propertyValue: Any?): Event = apply { properties[key] = propertyValue }
}
