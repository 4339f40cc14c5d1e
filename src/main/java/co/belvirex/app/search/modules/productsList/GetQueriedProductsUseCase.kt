/*
 * Fetches a list's products, routing a collection query to the collection repository and a search
 * query to the search repository, which defaults to the SearchRepository object.
 */
package co.belvirex.app.search.modules.productsList

import co.belvirex.app.search.utils.repositories.collection.CollectionRepositoryInterface
import co.belvirex.app.search.utils.repositories.search.SearchRepository
import co.belvirex.app.utils.repositories.search.SearchRepositoryInterface
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.SearchType
import co.belvirex.commondomain.models.filter.FilterQuery

/** The products of a list: a collection's (through the collection repository) or a search's. */
class GetQueriedProductsUseCase(
    private val collectionRepository: CollectionRepositoryInterface? = null,
    private val searchRepository: SearchRepositoryInterface = SearchRepository,
) {
    /**
     * For searches, fetchNextPage picks the search type: true asks for the next page, false for a
     * search the user requested. A collection query with no collection repository yields an empty
     * result, as a null query does.
     */
    suspend operator fun invoke(filterQuery: FilterQuery?, fetchNextPage: Boolean): ProductsAndRelatedCategories = when (filterQuery) {
        is FilterQuery.Collection -> collectionRepository?.fetchCollectionProducts(filterQuery, fetchNextPage) ?: ProductsAndRelatedCategories()
        is FilterQuery.Search -> invoke(filterQuery, if (fetchNextPage) SearchType.NEXT_PAGE else SearchType.USER_REQUESTED_SEARCH)
        null -> ProductsAndRelatedCategories()
    }

    suspend operator fun invoke(query: FilterQuery.Search, type: SearchType): ProductsAndRelatedCategories =
        searchRepository.searchProducts(query, type)
}
