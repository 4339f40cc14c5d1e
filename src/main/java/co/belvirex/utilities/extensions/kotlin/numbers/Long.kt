/*
 * Gives callers a non-null Long by treating a missing value as zero.
 */
package co.belvirex.utilities.extensions.kotlin.numbers

fun Long?.orZero(): Long = this ?: 0L
