/*
 * Holds the five UTM campaign tags, any of which may be null.
 */
package co.belvirex.app.analytics.models

data class UTMParams(
    val source: String?,
    val medium: String?,
    val campaign: String?,
    val content: String?,
    val term: String?
)
