package io.heap.core.api

import io.heap.core.api.contract.ActivityInfo
import io.heap.core.api.plugin.contract.RuntimeBridge
import java.util.Date
import kotlinx.coroutines.CoroutineScope

/**
 * Notifies the bridge their app's activity was foregrounded.
 *
 * @param[activity] a convenience wrapper for where the activity foreground occurred
 * @param[timestamp] recorded at the time the activity was foregrounded
 */
internal class HeapApiImplCurrentActivityTrackerListenerOnActivityUpdatedClosure1x2x1(
    private val bridge: RuntimeBridge,
    private val activity: ActivityInfo,
    private val timestamp: Date,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The bridge receives the same activity and timestamp captured at construction, regardless
        // of when or in which scope this runs.
        bridge.onActivityForegrounded(activity, timestamp)
    }
}
