/*
 * Wraps an interaction event in a no-argument callable that commits it when invoked.
 */
package io.heap.core.api

import io.heap.core.api.model.InteractionEvent

internal class HeapApiImplTrackInteractionClosure1x1(
    private val interactionEvent: InteractionEvent
) : () -> Unit {
    override fun invoke() {
        interactionEvent.commit()
    }

}
