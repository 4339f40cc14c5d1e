package co.belvirex.utilities.extensions.kotlin

/** This string when it is not blank, otherwise what [default] gives. */
inline fun String?.getIfNotBlank(default: () -> String): String = if (isNullOrBlank()) default() else this

/** Runs [ifNotNull] with this string when it is not blank, otherwise [orElse]. */
inline fun String?.doIfNotNullOrBlank(ifNotNull: (String) -> Unit, orElse: () -> Unit) =
    if (isNullOrBlank()) orElse() else ifNotNull(this)
