/*
 * Offers SearchSpring's sort options and a collection's sorted products by handing the product
 * fetch to the shared SearchSpringFilterDataSource object. Paging state lives entirely in that
 * object. So canFetchMoreProducts reads it there, and a first-page fetch resets the page there.
 */
package co.belvirex.app.search.utils.datasources.sort

import co.belvirex.app.search.models.sort.SearchSpringSortOption
import co.belvirex.app.search.utils.datasources.filter.searchSpring.SearchSpringFilterDataSource
import co.belvirex.app.search.utils.helpers.SearchSpringHelper
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.models.sort.BaseSortOption
import com.shopify.buy3.Storefront

/** SearchSpring's sort options, and a collection's products in the order chosen (through [SearchSpringFilterDataSource]). */
class SearchSpringSortDataSource : CollectionSortDataSourceInterface {
    override val canFetchMoreProducts: Boolean
        get() = SearchSpringFilterDataSource.canFetchMoreProducts

    /**
     * Sort options come from a separate search request that sends a search query's text, or no
     * text for collections. A missing label, field or direction becomes an empty string.
     */
    override suspend fun getSortOptions(filterQuery: FilterQuery?): List<BaseSortOption> =
        SearchSpringHelper.createSearchSpringService().searchProducts(query = (filterQuery as? FilterQuery.Search)?.query)
            .sorting?.options.orEmpty().map { SearchSpringSortOption(it.label.orEmpty(), it.field.orEmpty(), it.direction.orEmpty()) }

    /**
     * The collection, sort and filters are wrapped in a collection FilterQuery, so the shared
     * request adds the collection filter and the collection custom filters.
     */
    override suspend fun fetchCollection(
        collection: BelvirexCollection,
        fetchNextPage: Boolean,
        sortOption: BaseSortOption?,
        productLimit: Int,
        filters: List<FilterCategory>?
    ): List<Storefront.Product> = SearchSpringFilterDataSource.fetchCollectionProductsAndRelatedCategories(
        FilterQuery.Collection(collection, sortOption = sortOption, filterCategories = filters), fetchNextPage
    ).products

    /**
     * Nothing to clear here, because the page lives in SearchSpringFilterDataSource and is reset
     * there by a first-page fetch.
     */
    override fun resetSearch() = Unit
}
