/*
 * Replaces a null Int with 0.
 */
package co.belvirex.utilities.extensions.kotlin.numbers

fun Int?.orZero(): Int = this ?: 0
