/*
 * A suspend function object that sends the given cart attributes to the listener, tagged with the
 * handler's blockId, each time it is invoked.
 */
package co.belvirex.commonui.helpers

import co.belvirex.commondomain.customblock.CustomBlockAction
import co.belvirex.commonui.listeners.CustomBlockListeners

import kotlinx.coroutines.CoroutineScope

internal class CustomBlockActionHandlerDoCartAttributesUpdateClosure1x1(
    private val listener: CustomBlockListeners,
    private val handler: CustomBlockActionHandler,
    private val attributes: List<CustomBlockAction.CartAttribute>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        listener.customBlockActionListener.onUpdateCartAttributes(
            blockId = handler.blockId,
            attributes = attributes.filter { it.value != null && it.key != null }.map {
                Pair(
                    it.key!!,
                    it.value!!
                )
            }
        )
    }
}
