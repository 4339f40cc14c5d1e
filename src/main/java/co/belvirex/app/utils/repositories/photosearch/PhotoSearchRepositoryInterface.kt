package co.belvirex.app.utils.repositories.photosearch

interface PhotoSearchRepositoryInterface {
    fun isEnabled(): Boolean
}
