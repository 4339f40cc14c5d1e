/*
 * Source of an app's version information, fetched by app id.
 */
package co.belvirex.app.utils.dataSources.versions

import co.belvirex.app.utils.apiservices.VersionsResponse

interface VersionsDataSourceInterface {
    suspend fun fetch(appId: String): VersionsResponse
}
