package co.belvirex.app.utils.helpers.countdowntimer

import co.belvirex.app.utils.pokos.CountdownTimerData
import java.util.Date
import java.util.concurrent.TimeUnit

/** Holds the time left until a product's countdown date, split into days, hours, minutes and seconds. */
class CountdownTimerStateHolder(
    val countdownTimerData: CountdownTimerData = CountdownTimerData()
) {
    fun calculateRemainingTime(date: Date?) {
        val remaining = ((date?.time ?: 0L) - System.currentTimeMillis()).coerceAtLeast(0L)
        countdownTimerData.days.postValue(TimeUnit.MILLISECONDS.toDays(remaining))
        countdownTimerData.hours.postValue(TimeUnit.MILLISECONDS.toHours(remaining) % 24)
        countdownTimerData.minutes.postValue(TimeUnit.MILLISECONDS.toMinutes(remaining) % 60)
        countdownTimerData.seconds.postValue(TimeUnit.MILLISECONDS.toSeconds(remaining) % 60)
        countdownTimerData.hasFinished.postValue(remaining == 0L)
    }
}
