package co.belvirex.utilities.extensions.kotlin

/** This string when it is not blank, otherwise what [default] gives. */
inline fun String?.getIfNotBlank(default: () -> String): String = if (isNullOrBlank()) default() else this
