/*
 * Sealed errors for search, review posting and notification loading, each carrying its text in an
 * overridden message.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class FeatureException : Exception() {

    /**
     * No default text here, so callers must describe the invalid search.
     */
    data class InvalidSearchException(override val message: String) : FeatureException()

    data class PostReviewException(override val message: String = "Failed to post review") : FeatureException()

    data class LoadNotificationException(override val message: String = "Failed to load notifications") : FeatureException()
}
