/*
 * Plugs activity lifecycle tracking into the performance SDK's module system. load keeps the app
 * state and registers a callback object, built from its span tracker, on the Application; unload
 * removes that same object, so load must run first or the lateinit fields throw.
 */
package com.bugsnag.android.performance

import com.bugsnag.android.performance.internal.InstrumentedAppState
import com.bugsnag.android.performance.internal.Module

class AppCompatModule : Module {
    private lateinit var fragmentActivityLifecycleCallbacks: FragmentActivityLifecycleCallbacks
    private lateinit var instrumentedAppState: InstrumentedAppState

    override fun load(instrumentedAppState: InstrumentedAppState) {
        this.instrumentedAppState = instrumentedAppState
        // Pass the spanTracker from the instrumentedAppState to the FragmentActivityLifecycleCallbacks
        fragmentActivityLifecycleCallbacks = FragmentActivityLifecycleCallbacks(instrumentedAppState.spanTracker)
        instrumentedAppState.app.registerActivityLifecycleCallbacks(fragmentActivityLifecycleCallbacks)
    }

    override fun unload() {
        instrumentedAppState.app.unregisterActivityLifecycleCallbacks(fragmentActivityLifecycleCallbacks)
    }
}
