/*
 * Declares what a collection's product source must provide: a collection looked up by id or by
 * handle, its products for a filter query with a next-page flag, a last-page check, a reset of
 * requests, and whether sorting and filtering apply.
 */
package co.belvirex.app.search.utils.repositories.collection

import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery

interface CollectionRepositoryInterface {
    val canSortAndFilter: Boolean

    fun hasReachedLastPage(): Boolean

    suspend fun fetchCollectionById(collectionId: String): BelvirexCollection?

    suspend fun fetchCollectionByHandle(collectionHandle: String): BelvirexCollection?

    suspend fun fetchCollectionProducts(filterQuery: FilterQuery.Collection, fetchNextPage: Boolean): ProductsAndRelatedCategories

    fun resetRequests()
}
