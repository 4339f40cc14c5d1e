/*
 * Holds a repeat interval as a count plus a unit string.
 */
package co.belvirex.app.subscriptions.utils.pokos

data class Frequency(
    val interval: Int,
    val unit: String
)
