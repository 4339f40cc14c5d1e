package co.belvirex.utilities.extensions.kotlin.strings

import java.text.SimpleDateFormat
import java.util.Locale

/** Each word with its first letter in upper case. */
fun String.capitalizeWords(): String = split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }

/** A Recharge date ("2025-01-31" or "2025-01-31T00:00:00") as "Jan 31, 2025"; the text itself when it is no such date. */
fun String.rechargeToUserFriendlyDateFormat(): String = runCatching {
    SimpleDateFormat("MMM d, yyyy", Locale.US).format(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(take(10))!!)
}.getOrDefault(this)
