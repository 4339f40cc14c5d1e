package io.heap.core.api

import io.heap.core.api.plugin.contract.Source
import java.util.Date
import kotlinx.coroutines.CoroutineScope

/**
 * Notifies the source their app was foregrounded.
 *
 * @param[timestamp] recorded at the time the application was foregrounded
 */
internal class HeapApiImplAppVisibilityStateChangeListenerOnAppVisibilityStateChangeClosure1x1x1(
    private val source: Source,
    private val timestamp: Date,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Passes the timestamp captured when this action was built, not the time it eventually
        // runs.
        source.onApplicationForegrounded(timestamp)
    }
}
