/*
 * Exposes the application's applicationScope as the graph's CoroutineScope, so injected work is
 * launched in the scope the application object owns.
 */
package co.belvirex.app.di.app

import co.belvirex.app.BelvirexBaseApplication

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineScope

@Module
interface BelvirexBaseApplicationModule {

    companion object {
        @Provides
        fun providesAppCoroutineScope(application: BelvirexBaseApplication): CoroutineScope = application.applicationScope
    }
}
