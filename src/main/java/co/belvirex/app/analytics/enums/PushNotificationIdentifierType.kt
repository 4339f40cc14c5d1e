package co.belvirex.app.analytics.enums

/** The intent extra by which a push notification's sender is recognised when it opens the app. */
enum class PushNotificationIdentifierType(val identifier: String) {
    BELVIREX("notification_id"),
    ITBL("itbl"),
    KLAVIYO("_k")
}
