package co.belvirex.app.utils.repositories.photosearch

/** The photo search of the search feature. */
interface PhotoSearchRepositoryInterface {
    fun isEnabled(): Boolean
}
