package co.belvirex.app.analytics.enums

/** The user's answer to the ad-tracking opt-in, stored in the preferences. */
enum class AdTrackingOptIn {
    ASK_FOR_CONSENT,
    ENABLED_WITH_CONSENT,
    DISABLED
}
