/*
 * Provides the RetrofitHelper object itself as the RetrofitHelper binding, so all consumers share
 * it.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.helpers.RetrofitHelper

import dagger.Module
import dagger.Provides

@Module
interface NetworkModule {

    companion object {
        @Provides
        fun providesRetrofitHelper(): RetrofitHelper = RetrofitHelper
    }
}
