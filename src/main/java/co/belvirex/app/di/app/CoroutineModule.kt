/*
 * Dagger module that supplies Dispatchers.IO wherever a CoroutineDispatcher qualified with the
 * name IO is injected.
 */
package co.belvirex.app.di.app

import dagger.Module
import dagger.Provides

import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
interface CoroutineModule {

    companion object {
        @Provides
        @Named("IO")
        fun ioCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.IO
    }
}
