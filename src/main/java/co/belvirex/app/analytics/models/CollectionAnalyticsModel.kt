/*
 * Identifies a collection for analytics by its raw id and title.
 */
package co.belvirex.app.analytics.models

data class CollectionAnalyticsModel(
    val rawId: String?,
    val title: String?
)
