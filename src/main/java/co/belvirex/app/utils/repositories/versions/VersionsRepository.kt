/*
 * Fetches the versions response for the current app id. Any exception is logged and turned into a
 * null result.
 */
package co.belvirex.app.utils.repositories.versions

import co.belvirex.app.utils.apiservices.VersionsResponse
import co.belvirex.app.utils.dataSources.versions.VersionsDataSourceInterface
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import javax.inject.Inject

class VersionsRepository(
    private val versionsDataSource: VersionsDataSourceInterface,
    private val appSwitchRepository: AppSwitchRepositoryInterface,
    private val logger: LogHelperInterface,
) : VersionsRepositoryInterface {

    /**
     * Dagger uses this constructor, with the default app switch repository and logger. The primary
     * constructor takes both explicitly.
     */
    @Inject constructor(versionsDataSource: VersionsDataSourceInterface) : this(versionsDataSource, AppSwitchRepository(), LogHelper)

    override suspend fun fetch(): VersionsResponse? = try {
        // A missing app id is sent as an empty string.
        versionsDataSource.fetch(appSwitchRepository.getCurrentAppId().orEmpty())
    } catch (e: Exception) {
        // Logged under the VersionsRepository tag. Callers see only null.
        logger.logError("VersionsRepository", e.message, e)
        null
    }
}
