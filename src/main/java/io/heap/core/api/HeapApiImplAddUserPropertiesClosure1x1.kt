package io.heap.core.api

import io.heap.core.state.model.State

/**
 * A work action that inserts sanitized user properties into the data store.
 *
 * @property[sanitizedProperties] a [Map] with sanitized user properties
 *
 * @param[impl] an [HeapApiImpl] implementation
 *
 * @param[currentState] current application [State]
 */
internal class HeapApiImplAddUserPropertiesClosure1x1(
    private val sanitizedProperties: Map<String, String>,
    private val impl: HeapApiImpl,
    private val currentState: State
) : () -> Unit {

    override fun invoke() {
        insertUserProperties()
    }

    fun insertUserProperties() {
        // Each entry becomes its own insert-or-update call, keyed by the environment and user ids
        // from the captured currentState; an empty map writes nothing.
        sanitizedProperties.forEach {
            impl.dataStoreSdkOperations.insertOrUpdateUserProperty(
                environmentId = currentState.environment.envId,
                userId = currentState.environment.userId,
                key = it.key,
                value = it.value
            )
        }
    }
}
