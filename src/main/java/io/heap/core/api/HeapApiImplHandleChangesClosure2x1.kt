package io.heap.core.api

import io.heap.core.api.plugin.contract.RuntimeBridge
import kotlinx.coroutines.CoroutineScope

/**
 * Notifies the bridge its source should stop recording.
 */
internal class HeapApiImplHandleChangesClosure2x1(
    private val bridge: RuntimeBridge,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stops recording through the bridge only; the scope argument is ignored.
        bridge.onStopRecording()
    }
}
