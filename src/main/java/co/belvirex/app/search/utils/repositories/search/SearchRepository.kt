/*
 * Runs product searches against the data source the application's search feature provides,
 * choosing between full search and auto complete, and tracks paging state between calls.
 * searchProducts checks a small cache, validates the request against the last search, switches
 * mode if needed, fetches, then records the query and whether more pages exist. All of this state
 * lives in a single shared object, so each search, next page and clear acts on the same current
 * query. init must run before any call that reads dataSource.
 */
package co.belvirex.app.search.utils.repositories.search

import android.net.Uri
import android.util.LruCache
import androidx.lifecycle.MutableLiveData
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.repositories.search.SearchRepositoryInterface
import co.belvirex.app.utils.repositories.soldout.SoldOutRepository
import co.belvirex.app.utils.repositories.soldout.SoldOutRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.FeatureException
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.SearchType
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.utilities.extensions.kotlin.orFalse

object SearchRepository : SearchRepositoryInterface {

    /**
     * Supplies the sold-out display flag sent with full searches only, not auto complete ones.
     */
    private val soldOutRepository: SoldOutRepositoryInterface = SoldOutRepository

    /**
     * Set from each fetch; once false, further requests return an empty result until a
     * non-next-page search resets it.
     */
    private var canLoadMoreItems: Boolean = true

    /**
     * Null until a mode is first chosen; performSearch treats null like false, so it runs a full
     * search.
     */
    private var isUsingAutoComplete: Boolean? = null

    override val supportsSearchTermRedirect: Boolean
        get() = dataSource.supportsSearchTermRedirect

    private lateinit var dataSource: SearchDataSourceInterface

    /**
     * Also resets paging and mode, so calling init again starts from a clean search state.
     */
    override fun init() {
        dataSource = BelvirexBaseApplication.instance.searchFeature.searchDataSource
        clearSearch()
    }

    /**
     * Keyed by the whole search filter and holding first pages only; LruCache counts entries, so
     * at most five are kept.
     */
    private val cache =
        LruCache<FilterQuery.Search, ProductsAndRelatedCategories>(CACHE_SIZE)

    private var currentFilterQuery: FilterQuery.Search? = null

    /**
     * Updated with postValue so it can be set from any thread.
     */
    override val isLoadingLiveData = MutableLiveData<Boolean>()

    override suspend fun searchProducts(
        filterQuery: FilterQuery.Search,
        searchType: SearchType
    ): ProductsAndRelatedCategories {
        if (searchType == SearchType.USER_REQUESTED_SEARCH) {
            // A cached first page only for the search that the paging is on: the data source pages the last search it fetched
            cache.get(filterQuery)?.takeIf { filterQuery == currentFilterQuery }?.let { return it }
        }
        try {
            isLoadingLiveData.postValue(true)
            // Runs before the canLoadMoreItems check because a new search resets that flag inside
            // validation.
            validateSearch(filterQuery, searchType)

            if (canLoadMoreItems) {
                val (productList, hasMoreItems) = performSearch(
                    filterQuery, searchType == SearchType.NEXT_PAGE
                )

                // Next pages are never cached, so a cached value is always a first page.
                if (searchType != SearchType.NEXT_PAGE) cache.put(filterQuery, productList)
                currentFilterQuery = filterQuery
                // Without a flag from the data source, an empty page ends paging, for example zero
                // products gives false.
                canLoadMoreItems = hasMoreItems ?: productList.products.isNotEmpty()

                isLoadingLiveData.postValue(false)
                return productList
            } else {
                isLoadingLiveData.postValue(false)
                return ProductsAndRelatedCategories()
            }
        } catch (e: Exception) {
            isLoadingLiveData.postValue(false)
            throw e
        }
    }

    override suspend fun fetchRedirect(searchTerm: String): Uri? {
        return if (!dataSource.supportsSearchTermRedirect) {
            null
        } else {
            try {
                isLoadingLiveData.postValue(true)
                dataSource.fetchRedirect(searchTerm)
            } finally {
                // In finally so loading is cleared even when the redirect fetch fails.
                isLoadingLiveData.postValue(false)
            }
        }
    }

    /**
     * Leaves the cache untouched, but cache hits need a matching current query, so none occur
     * until a search runs again.
     */
    override fun clearSearch() {
        currentFilterQuery = null
        canLoadMoreItems = true
        isUsingAutoComplete = null
    }

    private fun validateSearch(filterQuery: FilterQuery.Search, searchType: SearchType) {
        when {
            isRepeatingPreviousSearch(filterQuery, searchType) -> {
                throw FeatureException.InvalidSearchException("Error: Repeating previous search")
            }
            isFetchingInvalidNextPage(filterQuery.query, searchType) -> {
                throw FeatureException.InvalidSearchException("Error: Invalid next page")
            }
            searchType != SearchType.NEXT_PAGE -> {
                attemptToSwitchSearchMode(searchType == SearchType.USER_REQUESTED_SEARCH)
                canLoadMoreItems = true
            }
        }
    }

    private fun isRepeatingPreviousSearch(
        filterQuery: FilterQuery.Search,
        searchType: SearchType
    ): Boolean {
        // When no search has run, currentFilterQuery is null, so this and the other comparisons
        // are false and nothing counts as a repeat.
        val isSameQuery = currentFilterQuery?.query == filterQuery.query
        val isSameSort = currentFilterQuery?.sortOption == filterQuery.sortOption
        val isSameSearch = filterQuery == currentFilterQuery

        // An auto complete search with the same query while already in auto complete mode is a repeat.
        if (isUsingAutoComplete == true
            && searchType == SearchType.NEW_AUTO_COMPLETE_SEARCH
            && isSameQuery
        ) return true

        // A full search is a repeat only if query, sort and the whole filter are unchanged.
        if (isUsingAutoComplete == false
            && searchType == SearchType.USER_REQUESTED_SEARCH
            && isSameQuery
            && isSameSort
            && isSameSearch
        ) return true
        return false
    }

    private fun isFetchingInvalidNextPage(searchTerm: String, searchType: SearchType): Boolean {
        // A next page needs a current search with the same query text; after clearSearch every
        // next page fails here.
        if (searchType == SearchType.NEXT_PAGE && (currentFilterQuery == null || searchTerm != currentFilterQuery?.query)) return true

        return false
    }

    /**
     * With no mode yet and auto complete available, a non-full request sets true; a full request
     * from null or true sets false.
     */
    private fun attemptToSwitchSearchMode(toFullSearch: Boolean) {
        // Full search is used when requested or when auto complete isn't available.
        val shouldUseFullSearch = if (toFullSearch.not()) {
            dataSource.isAutoCompleteAvailable.not()
        } else true
        val shouldSwitchFromFullSearchToAutoComplete =
            shouldUseFullSearch.not() && dataSource.isAutoCompleteAvailable && isUsingAutoComplete.orFalse().not()
        val shouldSwitchFromAutoCompleteToFullSearch =
            shouldUseFullSearch && isUsingAutoComplete != false
        if (shouldSwitchFromFullSearchToAutoComplete || shouldSwitchFromAutoCompleteToFullSearch) {
            isUsingAutoComplete = shouldUseFullSearch.not()
        }
    }

    private suspend fun performSearch(
        filterQuery: FilterQuery.Search,
        fetchNextPage: Boolean,
    ): Pair<ProductsAndRelatedCategories, Boolean?> {
        val pair = if (isUsingAutoComplete.orFalse().not()) {
            dataSource.searchProducts(
                filterQuery,
                soldOutRepository.displaySoldOutProducts,
                fetchNextPage
            )
        } else {
            dataSource.searchProductsWithAutoComplete(
                filterQuery.query,
                fetchNextPage
            )
        }

        return (pair?.run { first } ?: ProductsAndRelatedCategories()) to pair?.second
    }

    private const val CACHE_SIZE = 5
}
