/*
 * List helpers for both ends; removeLast throws on an empty list because lastIndex is then -1.
 */
package co.belvirex.utilities.extensions.kotlin

fun <T> MutableList<T>.addAsFirst(element: T) = add(0, element)

fun <T> MutableList<T>.removeLast(): T = removeAt(lastIndex)
