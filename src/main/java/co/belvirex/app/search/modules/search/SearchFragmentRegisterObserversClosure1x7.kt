/*
 * Stores every incoming Boolean through the captured mutable property reference by calling its
 * setter.
 */
package co.belvirex.app.search.modules.search

import kotlin.reflect.KMutableProperty0

internal class SearchFragmentRegisterObserversClosure1x7(private val property: KMutableProperty0<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        property.set(value)
    }
}
