/*
 * Holds a countdown as separate observable day, hour, minute and second values plus a finished
 * flag, each starting empty until set.
 */
package co.belvirex.app.utils.pokos

import androidx.lifecycle.MutableLiveData

data class CountdownTimerData(
    val seconds: MutableLiveData<Long> = MutableLiveData(),
    val minutes: MutableLiveData<Long> = MutableLiveData(),
    val hours: MutableLiveData<Long> = MutableLiveData(),
    val days: MutableLiveData<Long> = MutableLiveData(),
    val hasFinished: MutableLiveData<Boolean> = MutableLiveData(),
)
