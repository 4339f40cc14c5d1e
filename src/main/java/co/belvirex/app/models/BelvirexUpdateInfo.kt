/*
 * Immutable value holder for update availability, staleness, priority and the allowed update
 * modes.
 */
package co.belvirex.app.models

data class BelvirexUpdateInfo(
    val updateAvailable: Boolean,
    val stalenessDays: Int,
    val priority: Int,
    val isImmediateUpdateAllowed: Boolean,
    val isFlexibleUpdateAllowed: Boolean
)
