/*
 * Named form of > for any Comparable; equal values give false.
 */
package co.belvirex.utilities.extensions.kotlin.numbers

fun <T : Comparable<T>> T.isGreaterThan(other: T): Boolean = this > other
