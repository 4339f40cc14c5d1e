/*
 * Builds the four SDK initializers when constructed and, on init, runs them in the set's insertion
 * order.
 */
package co.belvirex.app.initializers

import android.app.Application
import co.belvirex.commondomain.BelvirexAppInitializer

class AppInitializers {

    private val initializers: Set<BelvirexAppInitializer> = setOf(
        LaunchDarklyInitializer(),
        BugsnagInitializer(),
        EmbraceInitializer(),
        SentryInitializer(),
    )

    fun init(application: Application){
        initializers.forEach {
            it.init(application)
        }
    }
}
