/*
 * Base for a keyed variable backed by a MutableStateFlow seeded with value. update replaces the
 * current value, while the value property keeps the initial one. activate and deactivate are empty
 * hooks that subclasses can override.
 */
package co.belvirex.commondomain.customblock

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class VariableStateFlow<T>(val key: String, val value: T? = null) {
    val mutableVariable = MutableStateFlow(value)
    val variable = mutableVariable.asStateFlow()

    open fun activate() {}
    open fun deactivate() {}

    fun update(newValue: T?) {
        mutableVariable.value = newValue
    }
}
