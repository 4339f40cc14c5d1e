package co.belvirex.app.utils.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.json.JsonObject

/** The variables one custom block sees: the shared ones, with its own config and the integrations it may use. */
fun combineBlockVariablesIntoNewFlow(
    blockVariables: StateFlow<Map<String, Any?>>,
    availableIntegrations: List<String>,
    blockConfig: JsonObject?,
    scope: CoroutineScope
): StateFlow<Map<String, Any?>> {
    fun combine(variables: Map<String, Any?>) =
        variables + mapOf("blockConfig" to blockConfig, "availableIntegrations" to availableIntegrations)
    return blockVariables.map(::combine).stateIn(scope, SharingStarted.Eagerly, combine(blockVariables.value))
}
