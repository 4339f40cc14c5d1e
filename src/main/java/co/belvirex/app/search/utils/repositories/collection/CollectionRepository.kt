/*
 * Fetches collections by id or handle and pages through a collection's products. Each product
 * request goes either to a filter data source or to a sort data source, both taken from the
 * application's search feature when the repository is built. The repository keeps the last query
 * and a last-page flag. A repeated query after the last page returns an empty result without
 * calling either source. resetRequests clears the flag and restarts the sort search, and it also
 * runs once at construction.
 */
package co.belvirex.app.search.utils.repositories.collection

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.search.modules.search.nosto.NostoSearchFilterDataSource
import co.belvirex.app.search.modules.search.nosto.NostoSortDataSource
import co.belvirex.app.search.utils.datasources.filter.shopify.ShopifySearchAndDiscoveryFilterDataSource
import co.belvirex.app.search.utils.datasources.sort.ShopifyCollectionSortDataSource
import co.belvirex.app.search.utils.datasources.sort.FastSimonSortDataSource
import co.belvirex.app.search.utils.datasources.sort.SearchSpringSortDataSource
import co.belvirex.app.search.utils.datasources.filter.searchSpring.SearchSpringFilterDataSource
import co.belvirex.app.search.utils.datasources.filter.fastSimon.FastSimonFilterDataSource
import co.belvirex.app.utils.dataSources.shopify.collections.CollectionsDataSourceInterface
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.utils.LogHelper

import com.shopify.buy3.Storefront

class CollectionRepository(
    belvirexBaseApplication: BelvirexBaseApplication,
    private val shopifyCollectionsDataSource: CollectionsDataSourceInterface
) : CollectionRepositoryInterface {

    /**
     * Obtained once from the search feature with the argument true; filterDataSource and
     * canSortAndFilter read the source it holds.
     */
    private var filterRepository = belvirexBaseApplication.searchFeature.getFilterRepository(true)
    private var filterDataSource = filterRepository.dataSource

    private var sortRepository = belvirexBaseApplication.searchFeature.getSortRepository(true)
    private var sortDataSource = sortRepository.dataSource

    /**
     * Query from the previous product fetch, used to spot a repeat request; null before the first
     * fetch.
     */
    private var currentFilterQuery: FilterQuery? = null
    /**
     * Set from the canFetchMoreProducts value of whichever source served the latest fetch; cleared
     * by resetRequests.
     */
    private var hasReachedLastPage: Boolean = false

    init {
        resetRequests()
    }

    override fun hasReachedLastPage(): Boolean {
        return hasReachedLastPage
    }

    override suspend fun fetchCollectionById(collectionId: String): BelvirexCollection? {
        return shopifyCollectionsDataSource.findCollectionById(collectionId)
    }

    override suspend fun fetchCollectionByHandle(collectionHandle: String): BelvirexCollection? {
        return shopifyCollectionsDataSource.findCollectionByHandle(collectionHandle)
    }

    override suspend fun fetchCollectionProducts(
        filterQuery: FilterQuery.Collection,
        fetchNextPage: Boolean
    ): ProductsAndRelatedCategories {
        // Uses ==, so an equal query counts as the same even when it is a different instance.
        val isFilterQueryTheSame = currentFilterQuery == filterQuery
        // Example: the same query after a fetch that set the flag gives true and skips both
        // sources. A changed query gives false even while the flag is still set. fetchNextPage
        // plays no part in this check.
        val nothingMoreToFetch = isFilterQueryTheSame && hasReachedLastPage

        return if (nothingMoreToFetch) {

            // If we're asking for the same thing and we've reached the end then we should return an empty ProductsAndRelatedCategories regardless of whether they're asking for a filtered vs sorted search
            currentFilterQuery = filterQuery

            ProductsAndRelatedCategories()
        } else {
            val productsAndRelatedCategories: ProductsAndRelatedCategories

            // If the filterQuery includes any filters or
            // the datasource that is selected is one that you can use both filters and sort with then we should use filters.

            if (filterQuery.hasFilters || filterDataSource.canSort) {
                productsAndRelatedCategories =
                    fetchFilteredProducts(filterQuery, fetchNextPage)

                // Stored only after the fetch returns, so the next call compares against this
                // query.
                currentFilterQuery = filterQuery

                productsAndRelatedCategories
            } else {
                // Unlike the filter path, an exception from the sort source is not caught here. It
                // reaches the caller and leaves currentFilterQuery unchanged.
                val products = fetchSortedProducts(filterQuery, fetchNextPage)

                currentFilterQuery = filterQuery

                // Only the product list is passed; no related categories are supplied on this
                // path.
                ProductsAndRelatedCategories(products)
            }
        }
    }

    override fun resetRequests() {
        // currentFilterQuery is kept, so repeating the same query afterwards fetches again because
        // the flag is now false.
        hasReachedLastPage = false
        sortDataSource.resetSearch()
    }

    override val canSortAndFilter: Boolean
        get() {
            return when {
                // True only when the filter source can sort and both sources are one of the four
                // matching type pairs below; any other combination gives false.
                filterDataSource.canSort -> {
                    when {
                        sortDataSource is NostoSortDataSource && filterDataSource is NostoSearchFilterDataSource -> true
                        sortDataSource is FastSimonSortDataSource && filterDataSource is FastSimonFilterDataSource -> true
                        sortDataSource is SearchSpringSortDataSource && filterDataSource is SearchSpringFilterDataSource -> true
                        sortDataSource is ShopifyCollectionSortDataSource && filterDataSource is ShopifySearchAndDiscoveryFilterDataSource -> true
                        else -> false
                    }
                }
                else -> {
                    false
                }
            }
        }

    private suspend fun fetchFilteredProducts(
        filterQuery: FilterQuery.Collection,
        fetchNextPage: Boolean
    ): ProductsAndRelatedCategories {
        // Failures are logged and become an empty result, so this path never throws to the caller.
        val productsAndRelatedCategories = try {
            filterDataSource
                .fetchCollectionProductsAndRelatedCategories(
                    filterQuery = filterQuery,
                    fetchNextPage = fetchNextPage
                )
        } catch (exception: Exception) {

            LogHelper.logError("CollectionRepository", "Failed to fetch filtered products for collection", exception)

            ProductsAndRelatedCategories()
        }

        // Read even after a failed fetch, so the flag follows whatever the filter source now
        // reports.
        hasReachedLastPage = !filterDataSource.canFetchMoreProducts

        return productsAndRelatedCategories
    }

    private suspend fun fetchSortedProducts(
        filterQuery: FilterQuery.Collection,
        fetchNextPage: Boolean
    ): List<Storefront.Product> {
        val products = sortDataSource.fetchCollection(
            collection = filterQuery.collection,
            fetchNextPage = fetchNextPage,
            sortOption = filterQuery.sortOption,
            filters = filterQuery.filterCategories ?: emptyList(),
        )

        // A source that reports no more products makes the next identical query return empty
        // without a request.
        hasReachedLastPage = !sortDataSource.canFetchMoreProducts

        return products
    }
}
