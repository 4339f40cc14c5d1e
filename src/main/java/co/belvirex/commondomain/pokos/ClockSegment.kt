/*
 * Clock segment: a numeric value with its label and test tag.
 */
package co.belvirex.commondomain.pokos

data class ClockSegment(
    val value: Int,
    val label: String,
    val testTag: String
)
