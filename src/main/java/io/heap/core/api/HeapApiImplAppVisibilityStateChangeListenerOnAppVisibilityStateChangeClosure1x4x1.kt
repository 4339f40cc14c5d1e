package io.heap.core.api

import io.heap.core.api.plugin.contract.RuntimeBridge
import java.util.Date
import kotlinx.coroutines.CoroutineScope

/**
 * Notifies the bridge their app was backgrounded.
 *
 * @param[timestamp] recorded at the time the application was backgrounded
 */
internal class HeapApiImplAppVisibilityStateChangeListenerOnAppVisibilityStateChangeClosure1x4x1(
    private val bridge: RuntimeBridge,
    private val timestamp: Date,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reports the timestamp captured at construction; the supplied coroutine scope plays no
        // part in the call.
        bridge.onApplicationBackgrounded(timestamp)
    }
}
