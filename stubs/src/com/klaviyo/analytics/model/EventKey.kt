// Stand-in for the Klaviyo Android SDK's event property key (not served by any registry): a custom key by name.
package com.klaviyo.analytics.model

sealed class EventKey(val name: String) {
    data class CUSTOM(val keyName: String) : EventKey(keyName)
}
