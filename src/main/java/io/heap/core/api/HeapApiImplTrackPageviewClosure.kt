/*
 * Tracks a source pageview through the state manager and stores the update results in a shared
 * atomic reference, then queues change handling on the data store executor. The results are set
 * before the task is queued, so the task reads them back from the reference when it runs.
 */
package io.heap.core.api

import io.heap.core.api.plugin.model.PageviewProperties
import io.heap.core.api.plugin.model.SourceInfo
import io.heap.core.state.model.UpdateResults

import java.util.Date
import java.util.concurrent.atomic.AtomicReference

/**
 * Records a source pageview and schedules handling of the resulting updates on the data store executor.
 */
internal class HeapApiImplTrackPageviewClosure(
    private val updateResults: AtomicReference<UpdateResults?>,
    private val heapApi: HeapApiImpl,
    private val properties: PageviewProperties,
    private val sourceLibrary: SourceInfo?,
    private val timestamp: Date
) : () -> Unit {

    override fun invoke() {
        updateResults.set(heapApi.stateManager.trackSourcePageview(properties.sourceProperties,
                properties.componentOrClassName,
                properties.title,
                sourceLibrary?.name ?: "(unnamed source)",
                timestamp))

        // Sources and bridges are copied here, so the queued task works with the set current at
        // tracking time.
        val currentSources = heapApi.sourceManager.currentSources.toMap()
        val currentRuntimeBridges = heapApi.sourceManager.currentRuntimeBridges.toList()
        heapApi.dataStoreExecutor.execute {
            heapApi.handleChanges(updateResults.get(),
                    timestamp,
                    currentSources,
                    currentRuntimeBridges,
                    sourceLibrary)
        }
    }
}
