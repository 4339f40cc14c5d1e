package co.belvirex.app.utils.helpers.countdowntimer

import android.os.Handler
import android.os.Looper
import co.belvirex.app.utils.pokos.CountdownTimerData
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Holds the time left until a product's countdown date, split into days, hours, minutes and seconds; it ticks each
 * second until the date, when hasFinished turns true.
 */
class CountdownTimerStateHolder(
    val countdownTimerData: CountdownTimerData = CountdownTimerData()
) {
    private val handler = Handler(Looper.getMainLooper())
    private var tick: Runnable? = null

    fun calculateRemainingTime(date: Date?) {
        stop()
        val next = object : Runnable {
            override fun run() {
                val remaining = postRemainingTime(date)
                // the next tick when the shown second changes
                if (remaining > 0L) handler.postDelayed(this, (remaining % TICK_MILLIS).takeIf { it > 0L } ?: TICK_MILLIS)
            }
        }
        tick = next
        next.run()
    }

    /** Stops the ticking (the holder's screen has gone). */
    fun stop() {
        tick?.let(handler::removeCallbacks)
        tick = null
    }

    private fun postRemainingTime(date: Date?): Long {
        val remaining = ((date?.time ?: 0L) - System.currentTimeMillis()).coerceAtLeast(0L)
        // rounded up to the second, so that the last second shows 1 until the date is reached
        val shown = (remaining + TICK_MILLIS - 1) / TICK_MILLIS * TICK_MILLIS
        countdownTimerData.days.postValue(TimeUnit.MILLISECONDS.toDays(shown))
        countdownTimerData.hours.postValue(TimeUnit.MILLISECONDS.toHours(shown) % 24)
        countdownTimerData.minutes.postValue(TimeUnit.MILLISECONDS.toMinutes(shown) % 60)
        countdownTimerData.seconds.postValue(TimeUnit.MILLISECONDS.toSeconds(shown) % 60)
        countdownTimerData.hasFinished.postValue(remaining == 0L)
        return remaining
    }

    private companion object {
        const val TICK_MILLIS = 1000L
    }
}
