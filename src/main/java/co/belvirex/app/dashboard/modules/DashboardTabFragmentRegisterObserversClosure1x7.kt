/*
 * Writes each received Boolean into the bound mutable property through its setter.
 */
package co.belvirex.app.dashboard.modules

import kotlin.reflect.KMutableProperty0

internal class DashboardTabFragmentRegisterObserversClosure1x7(val setter: KMutableProperty0<Boolean>) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        setter.set(p1)
    }
}
