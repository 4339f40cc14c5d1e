// Stand-in for the Klaviyo Android SDK's event metric (not served by any registry): a custom metric by name.
package com.klaviyo.analytics.model

sealed class EventMetric(val name: String) {
    class CUSTOM(name: String) : EventMetric(name)
}
