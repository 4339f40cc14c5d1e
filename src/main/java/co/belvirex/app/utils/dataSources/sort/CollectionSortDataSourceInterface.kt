package co.belvirex.app.utils.dataSources.sort

import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.models.sort.BaseSortOption
import com.shopify.buy3.Storefront

/** Sorts (and pages) a collection's products through a search provider. */
interface CollectionSortDataSourceInterface {
    val canFetchMoreProducts: Boolean

    fun setup() {}

    suspend fun getSortOptions(filterQuery: FilterQuery?): List<BaseSortOption>

    suspend fun fetchCollection(
        collection: BelvirexCollection,
        fetchNextPage: Boolean,
        sortOption: BaseSortOption?,
        productLimit: Int = 8,
        filters: List<FilterCategory>?
    ): List<Storefront.Product>

    fun resetSearch()

    /** Picks the collection sort data source of the configured provider. */
    fun interface Factory {
        fun create(): CollectionSortDataSourceInterface
    }
}
