/*
 * Helpers that format lists into log strings and test lists for matching elements.
 */
package co.belvirex.utilities.extensions.kotlin

import java.util.Locale

fun <T> List<T>.joinToLogString(): String { return "( ${this.joinToString(", ", transform = { it.toString() })} )" }
/**
 * Lowercases the whole result, element text included: listOf("A", "B") gives "{a, b}".
 */
fun <T> List<T>.joinToLogStringWithBrackets(): String { return "{${this.joinToString(", ", transform = { it.toString() })}}".lowercase(Locale.getDefault()) }
fun List<String>.joinStringToLogString(): String { return "( ${this.joinToString(", ", transform = { it })} )" }

/**
 * Keeps receiver order, casing and duplicates; b only decides membership.
 */
fun List<String>.intersectIgnoreCase(b: List<String>): List<String> =
    filter { aItem -> b.any { bItem -> aItem.equals(bItem, ignoreCase = true) } }

/**
 * Null, not -1, when nothing matches.
 */
fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
    for ((index, item) in this.withIndex()) {
        if (predicate(item)) return index
    }
    return null
}


public inline fun <T> Iterable<T>.containsElement(predicate: (T) -> Boolean): Boolean {
    for (element in this) if (predicate(element)) return true
    return false
}

/**
 * Values become a set so each element check is a hash lookup.
 */
public fun <T> Iterable<T>.containsAny(vararg values: T): Boolean {
    return containsAny(values.toSet())
}

public fun <T> Iterable<T>.containsAny(values: Set<T>): Boolean {
    return any { it in values }
}
