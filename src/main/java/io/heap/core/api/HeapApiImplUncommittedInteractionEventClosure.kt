/*
 * Reads the current state into a shared reference, then either logs that the event will not be
 * recorded or renews an expired session and handles the changes right away on the calling thread.
 * Both the state and any update results stay in the atomic references for the caller to read
 * afterwards.
 */
package io.heap.core.api

import io.heap.core.api.plugin.contract.Source
import io.heap.core.api.plugin.model.SourceInfo
import io.heap.core.logs.HeapLogger
import io.heap.core.state.model.State
import io.heap.core.state.model.UpdateResults

import java.util.Date
import java.util.concurrent.atomic.AtomicReference

/**
 * Captures the current state and, if recording has started, renews an expired session and handles the resulting changes.
 */
internal class HeapApiImplUncommittedInteractionEventClosure(
        private val currentState: AtomicReference<State?>,
        private val heapApi: HeapApiImpl,
        private val sourceInfo: SourceInfo?,
        private val results: AtomicReference<UpdateResults?>,
        private val timestamp: Date,
): () -> Unit {

    override fun invoke() {
        currentState.set(heapApi.stateManager.currentState())
        // An EMPTY state means recording has not started, and results is not touched in this
        // branch, so it keeps whatever value it already held.
        if (currentState.get() == State.EMPTY) {
            if (sourceInfo == null) {
                HeapLogger.debug("Heap.uncommitedInteractionEvent was called before Heap.startRecording "
                                + "and the event will not be recorded.")
            } else {
                HeapLogger.debug("Heap.uncommitedInteractionEvent was called before Heap.startRecording "
                                + "and the event will not be recorded. It is possible that the {"
                                + sourceInfo.name
                                + "} library was not properly configured.")
            }
        } else {
            results.set(heapApi.stateManager.renewExpiredSession(true, timestamp))
            // The source and bridge snapshots are taken after the session renewal and passed to
            // handleChanges together with its results.
            val currentSources: Map<String, Source> = heapApi.sourceManager.currentSources.toMap()
            val currentRuntimeBridges = heapApi.sourceManager.currentRuntimeBridges.toList()
            heapApi.handleChanges(results.get(), timestamp, currentSources, currentRuntimeBridges, sourceInfo)
        }
    }


}
