/*
 * Binds the versions data source and repository interfaces to their implementations. It also
 * provides BelvirexMobileVersionsService, created on a client for BuildConfigUtil's
 * mobileBelvirexUrl with no extra headers.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.apiservices.BelvirexMobileVersionsService
import co.belvirex.app.utils.dataSources.versions.VersionsDataSource
import co.belvirex.app.utils.dataSources.versions.VersionsDataSourceInterface
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.versions.VersionsRepository
import co.belvirex.app.utils.repositories.versions.VersionsRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
interface VersionsModule {

    @Binds
    fun bindsVersionsDataSource(versionsDataSource: VersionsDataSource) : VersionsDataSourceInterface

    @Binds
    fun bindsVersionsRepository(versionsRepository: VersionsRepository) : VersionsRepositoryInterface

    companion object {

        @Provides
        fun providesBelvirexMobileVersionsService(
            retrofitHelper: RetrofitHelper,
            logger: LogHelperInterface
        ) : BelvirexMobileVersionsService {
            // Any exception while building the client or service is logged and then rethrown, so
            // the injection that requested the service still fails. The log tag comes from the
            // companion object, and e.message may be null.
            return try {
                val buildConfig = BuildConfigUtil()
                retrofitHelper
                    .createClient(buildConfig.mobileBelvirexUrl, listOf()).create(
                        BelvirexMobileVersionsService::class.java
                    )
            } catch (e: Exception) {
                logger.logError(LogHelper.getTAG(this), e.message)
                throw e
            }
        }

    }
}
