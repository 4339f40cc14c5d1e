/*
 * Supplies AnalyticsInterface to the dependency graph by calling AnalyticsHelper.newInstance()
 * from a companion provider method.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface

import dagger.Module
import dagger.Provides

@Module
interface AnalyticsModule {

    companion object {
        @Provides
        fun providesAnalyticsHelper(): AnalyticsInterface = AnalyticsHelper.newInstance()
    }
}
