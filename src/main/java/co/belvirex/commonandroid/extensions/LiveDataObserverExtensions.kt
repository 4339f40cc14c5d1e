package co.belvirex.commonandroid.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Observes the LiveData of [pair] for as long as this owner lives, handing each value to the pair's observer. */
fun <T> LifecycleOwner.setupObserver(pair: Pair<LiveData<T>, (T) -> Unit>) = setupObserver(this, pair)

@JvmName("setupObserverFor")
fun <T> setupObserver(owner: LifecycleOwner, pair: Pair<LiveData<T>, (T) -> Unit>) {
    val (liveData, observer) = pair
    liveData.observe(owner) { value -> observer(value) }
}

/** Observes the LiveData of [pair], whose values may be null, for as long as this owner lives. */
fun <T> LifecycleOwner.setupNullableObserver(pair: Pair<LiveData<T>, (T?) -> Unit>) {
    val (liveData, observer) = pair
    liveData.observe(this) { value -> observer(value) }
}
