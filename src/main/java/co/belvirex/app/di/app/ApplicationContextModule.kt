/*
 * Binds Context in the graph to the application's applicationContext, so injected code gets the
 * app-wide context.
 */
package co.belvirex.app.di.app

import android.app.Application
import android.content.Context

import dagger.Module
import dagger.Provides

@Module
interface ApplicationContextModule {

    companion object {
        @Provides
        fun providesContext(application: Application): Context = application.applicationContext
    }
}
