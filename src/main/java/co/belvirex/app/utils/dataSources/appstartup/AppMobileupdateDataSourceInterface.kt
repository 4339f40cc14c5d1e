/*
 * Lets callers fetch the minimum app versions without knowing the transport.
 */
package co.belvirex.app.utils.dataSources.appstartup

import co.belvirex.commondomain.minversions.MinVersionsResponse

interface AppMobileupdateDataSourceInterface {
    suspend fun fetchMinVersions(): MinVersionsResponse
}
