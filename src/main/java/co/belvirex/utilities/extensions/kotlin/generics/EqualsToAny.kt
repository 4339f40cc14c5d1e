/*
 * True when the receiver equals at least one value; false when none are given.
 */
package co.belvirex.utilities.extensions.kotlin.generics

fun <T> T.equalsToAny(vararg values: T): Boolean = values.any { it == this }
