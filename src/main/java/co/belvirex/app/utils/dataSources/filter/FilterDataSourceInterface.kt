package co.belvirex.app.utils.dataSources.filter

import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory

/** A filter provider: the filter categories of a list and a collection's products with filters applied. */
interface FilterDataSourceInterface {
    val canFetchMoreProducts: Boolean

    val canSort: Boolean

    suspend fun fetchFilterCategories(filterQuery: FilterQuery): List<FilterCategory>

    suspend fun fetchCollectionProductsAndRelatedCategories(
        filterQuery: FilterQuery.Collection,
        fetchNextPage: Boolean
    ): ProductsAndRelatedCategories

    /** Picks the filter data source of the configured provider. */
    fun interface Factory {
        fun create(): FilterDataSourceInterface
    }
}
