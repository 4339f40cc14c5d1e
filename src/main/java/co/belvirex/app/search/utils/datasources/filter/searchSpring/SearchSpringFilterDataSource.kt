/*
 * Builds filter categories from SearchSpring facets and pages a collection's products through the
 * same search request. The request method turns a FilterQuery into one search call. A collection
 * query adds a collection filter and uses the collection custom filters. A search query sends its
 * text and uses the text-search custom filters. A SearchSpring sort option becomes sort
 * parameters. page and totalPages live in a shared object, so every caller, including
 * SearchSpringSortDataSource, shares one paging position.
 */
package co.belvirex.app.search.utils.datasources.filter.searchSpring

import co.belvirex.app.search.models.responses.searchSpring.SearchSpringFacetType
import co.belvirex.app.search.models.responses.searchSpring.SearchSpringProductsResponse
import co.belvirex.app.search.models.sort.SearchSpringSortOption
import co.belvirex.app.search.utils.helpers.SearchSpringHelper
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commondomain.utils.RetrofitQueryMapMultiValues
import co.belvirex.datamodel.helpers.RawIdHelper

/** SearchSpring's facets as a list's filters, and a collection's products as SearchSpring filters and sorts them. */
object SearchSpringFilterDataSource : FilterDataSourceInterface {
    /**
     * One-based page of the last product request.
     */
    private var page = 1
    /**
     * The page count from the last product response, or 1 when it gives none.
     */
    private var totalPages = 1

    val isEnabled: Boolean
        get() = SearchSpringHelper.integration != null

    override val canFetchMoreProducts: Boolean
        get() = page < totalPages

    override val canSort: Boolean = true

    /**
     * Always asks for page 1. Facet values of the RANGE type are left out, and each remaining
     * value becomes a Filter with its label, value and count, grouped under the facet's field.
     */
    override suspend fun fetchFilterCategories(filterQuery: FilterQuery): List<FilterCategory> =
        request(filterQuery, 1).categories.orEmpty().map { category ->
            FilterCategory(category.label.orEmpty(), category.values.orEmpty().filter { it.type != SearchSpringFacetType.RANGE }
                .map { Filter(it.label.orEmpty(), null, it.value.orEmpty(), it.count) }, category.field)
        }

    override suspend fun fetchCollectionProductsAndRelatedCategories(filterQuery: FilterQuery.Collection, fetchNextPage: Boolean): ProductsAndRelatedCategories {
        // A first-page call goes back to 1; otherwise the page advances, for example from 2 to 3.
        // canFetchMoreProducts then compares it with the new totalPages.
        page = if (fetchNextPage) page + 1 else 1
        val response = request(filterQuery, page)
        totalPages = response.pagination?.totalPages ?: 1
        // Results without a uid are skipped. The rest become product IDs and are loaded through
        // ShopifyProductsDataSource.
        return ProductsAndRelatedCategories(ShopifyProductsDataSource.findProductsById(response.results.mapNotNull { it.uid?.let(RawIdHelper::toProductId) }))
    }

    private suspend fun request(filterQuery: FilterQuery, page: Int): SearchSpringProductsResponse {
        val collection = (filterQuery as? FilterQuery.Collection)?.collection
        // The filter key comes from the integration and falls back to collection_handle. For
        // example, a collection with the handle shoes adds filter.collection_handle = [shoes] to
        // the selected category filters.
        val filters = SearchSpringHelper.buildCategoriesFiltersMap(filterQuery.filterCategories) +
            collection?.let { mapOf("filter.${SearchSpringHelper.integration?.collectionFilter?.key ?: "collection_handle"}" to listOf(it.handle)) }.orEmpty()
        // The custom filters come from the integration's collection list when a collection is
        // present, and from its text-search list otherwise. A search query also sends its text as
        // q.
        return SearchSpringHelper.createSearchSpringService().searchProducts(
            page = page,
            query = (filterQuery as? FilterQuery.Search)?.query,
            sort = (filterQuery.sortOption as? SearchSpringSortOption)?.toMap().orEmpty(),
            filter = RetrofitQueryMapMultiValues(filters),
            customFilters = SearchSpringHelper.buildCustomFiltersMap(
                if (collection != null) SearchSpringHelper.integration?.collectionOtherFilters else SearchSpringHelper.integration?.textSearchOtherFilters
            )
        )
    }
}
