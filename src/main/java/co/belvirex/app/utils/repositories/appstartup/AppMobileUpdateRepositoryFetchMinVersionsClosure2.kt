package co.belvirex.app.utils.repositories.appstartup

import co.belvirex.commondomain.minversions.MinVersionsResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the minimum versions; a failed call counts as no minimum.
 */
internal class AppMobileUpdateRepositoryFetchMinVersionsClosure2 : suspend (CoroutineScope) -> MinVersionsResponse? {
    override suspend fun invoke(scope: CoroutineScope): MinVersionsResponse? =
        try {
            AppMobileUpdateRepository.appMobileUpdateDataSource.fetchMinVersions()
        } catch (e: Exception) {
            null
        }
}
