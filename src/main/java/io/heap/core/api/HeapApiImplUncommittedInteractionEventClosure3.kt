/*
 * Suspending callable that resolves pageview info for an interaction event and assigns it to that
 * event.
 */
package io.heap.core.api

import io.heap.core.api.model.InteractionEvent
import io.heap.core.api.plugin.model.Pageview
import io.heap.core.api.plugin.model.SourceInfo
import io.heap.core.api.plugin.util.PageviewResolver
import io.heap.core.state.model.State

import java.util.Date
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope

/**
 * Resolves the pageview info for an interaction event and attaches it to the event.
 */
internal class HeapApiImplUncommittedInteractionEventClosure3(
        private val interactionEvent: InteractionEvent,
        private val currentState: AtomicReference<State?>,
        private val heapApi: HeapApiImpl,
        private val pageview: Pageview?,
        private val sourceInfo: SourceInfo?,
        private val timestamp: Date
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state is read from the reference only when this runs, so it reflects whatever an
        // earlier step stored there; a null source info passes a null name to the resolver.
        interactionEvent.pageviewInfo = PageviewResolver.resolvePageviewInfo(currentState.get(), heapApi.sourceManager, pageview, sourceInfo?.name, timestamp)
    }

}
