package co.belvirex.app.search.modules.productsList

import co.belvirex.app.search.utils.repositories.collection.CollectionRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexCollection

/** The collection of a list: the one given, else found by raw id, else by handle. */
class GetCollectionUseCase(private val collectionRepository: CollectionRepositoryInterface) {
    suspend operator fun invoke(collectionId: String?, collectionHandle: String?, collection: BelvirexCollection?): BelvirexCollection =
        collection
            ?: collectionId?.let { collectionRepository.fetchCollectionById(it) }
            ?: collectionHandle?.let { collectionRepository.fetchCollectionByHandle(it) }
            ?: throw AsyncException.NullDataException("Collection not found")
}
