/*
 * Replaces a null Float with 0f.
 */
package co.belvirex.utilities.extensions.kotlin.numbers

fun Float?.orZero(): Float = this ?: 0f
