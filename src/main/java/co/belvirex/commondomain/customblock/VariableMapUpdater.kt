/*
 * Merges a list of keyed variable flows into one map and publishes snapshots of it as a StateFlow.
 * Construction activates each variable and launches one collector per variable on backgroundJob.
 * Every emission writes its key into the private map and republishes a copy. clear() deactivates
 * the variables and cancels the collectors, which stops further updates.
 */
package co.belvirex.commondomain.customblock

import co.belvirex.commondomain.utils.BackgroundJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class VariableMapUpdater(
    private val variableList: List<VariableStateFlow<out Any>>,
    val backgroundJob: BackgroundJob = BackgroundJob()
) {

    private val variableMap: MutableMap<String, Any?> = variableList.associate { it.key to it.value }.toMutableMap()

    private val _variableMapStateFlow = MutableStateFlow(variableMap.toMap())
    val variableMapStateFlow: StateFlow<Map<String, Any?>> = _variableMapStateFlow.asStateFlow()

    init {
        activate()
    }

    fun clear() {
        deactivate()
    }

    private fun activate() {
        variableList.forEach { variableDef ->
            variableDef.activate()
            // Mirror each variable's latest value into the shared map snapshot
            backgroundJob.launch {
                variableDef.variable.collect { value ->
                    variableMap[variableDef.key] = value
                    // toMap publishes a new map each time. Emitting variableMap itself would hand
                    // StateFlow the same instance, which is equal to the previous value, so the
                    // change would not be emitted.
                    _variableMapStateFlow.value = variableMap.toMap()
                }
            }
        }
    }

    private fun deactivate() {
        variableList.forEach { variableDef ->
            variableDef.deactivate()
        }
        backgroundJob.cancelChildren()
    }
}
