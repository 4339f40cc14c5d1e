// Stand-in for the Sailthru Mobile SDK's message-stream message (not served by any registry).
package com.sailthru.mobile.sdk.model

import java.util.Date

class Message(
    val title: String?,
    val text: String?,
    val attributes: Map<String, Any?> = emptyMap(),
    val createdAt: Date? = null,
)
