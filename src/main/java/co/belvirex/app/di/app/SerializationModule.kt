/*
 * Provides a new Gson with default settings for each request, since the binding carries no scope.
 */
package co.belvirex.app.di.app

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

@Module
interface SerializationModule {

    companion object {
        @Provides
        fun providesGson(): Gson = Gson()
    }
}
