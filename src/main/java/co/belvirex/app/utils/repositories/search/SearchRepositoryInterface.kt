package co.belvirex.app.utils.repositories.search

import android.net.Uri
import androidx.lifecycle.LiveData
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.SearchType
import co.belvirex.commondomain.models.filter.FilterQuery

/**
 * Interface for handling searching
 */
interface SearchRepositoryInterface {

    /**
     * Observers use this to follow the loading state of searches.
     */
    val isLoadingLiveData: LiveData<Boolean>

    /**
     * Callers check this before relying on fetchRedirect.
     */
    val supportsSearchTermRedirect: Boolean

    fun init()

    fun clearSearch()

    /**
     * Return a ProductsAndRelatedCategories based on the info in the filterQuery and the type of search specified
     */
    suspend fun searchProducts(
        filterQuery: FilterQuery.Search,
        searchType: SearchType
    ): ProductsAndRelatedCategories

    /**
     * Returns the redirect Uri for [query]
     */
    suspend fun fetchRedirect(searchTerm: String): Uri?
}
