/*
 * Finds the smallest list value at or above the input, or null if none qualifies; for example,
 * [1.5, 3.0] with input 2.0 gives 3.0.
 */
package co.belvirex.app.cart.domain.utils

fun List<Float>.findClosest(input: Float): Float? {
    var minimalValue: Float? = null
    for (value in this) {
        if (value >= input) {
            if (minimalValue == null || value < minimalValue) {
                minimalValue = value
            }
            // An exact match cannot be beaten, so the scan stops early.
            if (minimalValue == input) {
                break // Found perfect input
            }
        }
    }

    return minimalValue
}
