/*
 * Parses text in the numeric-offset timestamp pattern with a fresh US-locale formatter on each
 * call, returning null when parsing fails.
 */
package co.belvirex.utilities.extensions.kotlin.strings

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun getSimpleDateFormat(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

fun String.asDate(): Date? = try {
    getSimpleDateFormat().parse(this)
} catch (e: ParseException) {
    null
}
