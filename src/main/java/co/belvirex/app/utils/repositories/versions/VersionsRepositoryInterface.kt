package co.belvirex.app.utils.repositories.versions

import co.belvirex.app.utils.apiservices.VersionsResponse

interface VersionsRepositoryInterface {
    /** The current app's store listing, null when it can't be had. */
    suspend fun fetch(): VersionsResponse?
}
