/*
 * A suspendable task that tells the source held in one map entry to stop recording.
 */
package io.heap.core.api

import io.heap.core.api.plugin.contract.Source
import kotlinx.coroutines.CoroutineScope

/**
 * Notifies the source its recording should shutdown.
 */
internal class HeapApiImplHandleChangesClosure1x1(
    private val entry: Map.Entry<String, Source>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the entry's value is used; its key and the scope are ignored.
        entry.value.onStopRecording()
    }
}
