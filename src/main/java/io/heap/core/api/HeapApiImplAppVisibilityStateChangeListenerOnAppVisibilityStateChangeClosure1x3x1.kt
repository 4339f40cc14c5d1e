package io.heap.core.api

import io.heap.core.api.plugin.contract.Source
import java.util.Date
import kotlinx.coroutines.CoroutineScope

/**
 * Notifies the source their app was backgrounded.
 *
 * @param[timestamp] recorded at the time the application was backgrounded
 */
internal class HeapApiImplAppVisibilityStateChangeListenerOnAppVisibilityStateChangeClosure1x3x1(
    private val source: Source,
    private val timestamp: Date,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The backgrounded time comes from construction, so delayed execution does not shift the
        // reported moment.
        source.onApplicationBackgrounded(timestamp)
    }
}
