package co.belvirex.commonandroid.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Runs the pair's action each time the event LiveData of [pair] fires, for as long as this owner lives. */
fun LifecycleOwner.setupSingleEventObserver(pair: Pair<LiveData<*>, () -> Unit>) {
    val (liveData, action) = pair
    liveData.observe(this) { action() }
}

/** Collects the flow of [pair] while this owner is started, handing each value to the pair's observer. */
fun <T> LifecycleOwner.setupFlowObserver(pair: Pair<Flow<T>, (T) -> Unit>) {
    val (flow, observer) = pair
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { observer(it) }
        }
    }
}
