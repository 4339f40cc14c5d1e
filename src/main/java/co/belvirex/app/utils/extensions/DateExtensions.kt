/*
 * Turns Joda DateTime and java.util.Date values into display text: relative "time ago" strings
 * built from plural resources, whole-day counts, and pattern-formatted dates. Each relative
 * calculation measures an Interval from the value up to the current clock. getElapsedDate chooses
 * between an absolute date and the relative text from elapsedTime, and turns any failure into
 * null.
 */
package co.belvirex.app.utils.extensions

import android.content.Context
import co.belvirex.app.R
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.extensions.kotlin.strings.getSimpleDateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.PeriodType

fun DateTime.elapsedTime(context: Context): String? {
    val now = Date()
    val date: Date = this.toDate()

    // Future instants return the processing string here, because an Interval whose end comes
    // before its start throws.
    return if (date.after(now)) {
        context.getString(R.string.common_processing)
    } else {
        try {
            // The period splits the gap into fields, so for a gap of 90 minutes hours is 1 and
            // minutes is 30; the first non-zero slice wins and yields the plural text for 1 hour.
            val period = Interval(date.time, now.time).toPeriod()
            val durationList = listOf(
                TimeSlice(period.years, R.plurals.common_plurals_year),
                TimeSlice(period.months, R.plurals.common_plurals_month),
                TimeSlice(period.weeks, R.plurals.common_plurals_week),
                TimeSlice(period.days, R.plurals.common_plurals_day),
                TimeSlice(period.hours, R.plurals.common_plurals_hour),
                TimeSlice(period.minutes, R.plurals.common_plurals_minute),
                TimeSlice(period.seconds, R.plurals.common_plurals_second)
            )
            // return the first one that isn't 0
            durationList.firstOrNull { it.value > 0 }
                ?.checkPlural(context) ?: context.getString(R.string.common_just_now)
        } catch (e: IllegalArgumentException) {
            // Reached when Interval throws IllegalArgumentException, which it does when the end
            // comes before the start.
            null
        }
    }
}

fun DateTime.elapsedDays(): Int {
    val now = Date()
    val date: Date = this.toDate()
    // PeriodType.days() folds the whole gap into days, so 3 weeks and 2 days gives 23; a future
    // instant makes Interval throw to the caller.
    return Interval(date.time, now.time).toPeriod(PeriodType.days()).days
}

val DateTime.asString: String
    get() = getSimpleDateFormat().format(this.toDate())

fun Date.toDateTime() = DateTime(this)

/**
 * A given timezone is set on the format object itself, so a format passed in by the caller keeps
 * that timezone after the call.
 */
fun Date.asString(format: SimpleDateFormat = getSimpleDateFormat(), timezone: TimeZone? = null): String? {
    if (timezone != null) {
        format.timeZone = timezone
    }
    return format.format(this)
}

fun DateTime.getElapsedDate(context: Context): String? {
    return try {
        // Gaps over 14 days show a fixed US-locale date; 14 days or fewer use the relative text,
        // and exceptions from either path become null.
        if (elapsedDays().orZero() > 14) {
            SimpleDateFormat("MMM d, yyyy", Locale.US).format(this.toDate())
        } else {
            this.elapsedTime(context)
        }
    } catch (e: Exception) {
        null
    }
}
