/*
 * Any-of text matches; a null receiver or an empty set of values always gives false.
 */
package co.belvirex.utilities.extensions.kotlin.strings

fun String?.containsAny(vararg values: String, ignoreCase: Boolean = false): Boolean =
    this != null && values.any { contains(it, ignoreCase) }

fun String?.equalsToAny(vararg values: String, ignoreCase: Boolean = false): Boolean =
    values.any { equals(it, ignoreCase) }
