/*
 * Fetches the version info for an app id by passing the id straight to the injected versions
 * service.
 */
package co.belvirex.app.utils.dataSources.versions

import co.belvirex.app.utils.apiservices.BelvirexMobileVersionsService
import co.belvirex.app.utils.apiservices.VersionsResponse
import javax.inject.Inject

class VersionsDataSource @Inject constructor(
    private val service: BelvirexMobileVersionsService,
) : VersionsDataSourceInterface {
    override suspend fun fetch(appId: String): VersionsResponse = service.fetchVersions(appId)
}
