package io.heap.core.api

import io.heap.core.api.plugin.contract.RuntimeBridge
import java.util.Date
import kotlinx.coroutines.CoroutineScope

/**
 * Notifies the bridge their source's app was foregrounded.
 *
 * @param[timestamp] recorded at the time the application was foregrounded
 */
internal class HeapApiImplAppVisibilityStateChangeListenerOnAppVisibilityStateChangeClosure1x2x1(
    private val bridge: RuntimeBridge,
    private val timestamp: Date,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Forwards the foreground timestamp recorded at construction, so a delayed run still
        // reports when the app was foregrounded.
        bridge.onApplicationForegrounded(timestamp)
    }
}
