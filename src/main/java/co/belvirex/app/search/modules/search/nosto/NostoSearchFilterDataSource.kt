/*
 * Serves filter categories and paged collection products from the Nosto search service, turning
 * its hits into store products. fetchFilterCategories sends collection queries and text-search
 * queries to separate helpers, and each helper maps the facets of one fresh request into
 * FilterCategory lists. fetchCollectionProductsAndRelatedCategories asks for eight products at a
 * running offset. It then advances current and records total, so canFetchMoreProducts stays true
 * until the offset reaches the reported total. A call with fetchNextPage false resets that shared
 * offset, so each new query has to start that way.
 */
package co.belvirex.app.search.modules.search.nosto

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.multiplatform.services.nosto.NostoService
import co.belvirex.multiplatform.services.nosto.models.type.InputSearchProducts
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

import com.apollographql.apollo3.api.Optional

import javax.inject.Inject

class NostoSearchFilterDataSource @Inject constructor(
    integrationHelper: IntegrationHelper,
    private val searchService: NostoService?,
    private val shopifyProductsDataSource: ProductsDataSourceInterface,
    private val rawIdHelper: RawIdHelperInterface
) : FilterDataSourceInterface {
    /**
     * Takes the first enabled NostoSearchIntegration from settings, or null when there is none,
     * which makes isEnabled false.
     */
    private val integration = integrationHelper.getIntegrationsFromSettings().find { it is NostoSearchIntegration && it.enabled } as? NostoSearchIntegration

    val isEnabled: Boolean = integration?.enabled.orFalse()

    /**
     * Before any fetch both values are 0, so this is false. With current 8 and total 20 it is
     * true, and once current reaches 20 it is false.
     */
    override val canFetchMoreProducts: Boolean
        get() = current < total

    override val canSort: Boolean
        get() = true

    /**
     * Paging state shared between calls; only the collection product fetch changes it.
     */
    private var current: Int = 0
    private var total: Int = 0

    override suspend fun fetchFilterCategories(filterQuery: FilterQuery): List<FilterCategory> {
        // A missing service gives no categories instead of failing.
        return if (searchService == null) {
            emptyList()
        } else {
            when (filterQuery) {
                is FilterQuery.Collection -> fetchCollectionFilters(filterQuery)
                is FilterQuery.Search -> fetchSearchCategory(filterQuery)
            }
        }
    }

    override suspend fun fetchCollectionProductsAndRelatedCategories(
        filterQuery: FilterQuery.Collection,
        fetchNextPage: Boolean
    ): ProductsAndRelatedCategories {
        // Resetting before the request is built makes a first page start at offset 0.
        if (!fetchNextPage) {
            total = 0
            current = 0
        }

        // Only a NostoSearchSortOption produces a sort; any other option leaves sort null, which
        // presentIfNotNull sends as absent.
        val sort = (filterQuery.sortOption as? NostoSearchSortOption)?.toInputSearchSort()?.let { listOf(it) }

        val filters = filterQuery.filterCategories?.map { it.toInputSearchTopLevelFilter() }

        val result = searchService?.collection(
            inputSearchProducts = InputSearchProducts(
                categoryId = Optional.presentIfNotNull(filterQuery.collection.id),
                limit = Optional.present(8),
                start = Optional.present(current),
                sort = Optional.presentIfNotNull(sort),
                filters = Optional.presentIfNotNull(filters)
            ),
            forceRefresh = true
        )

        // The offset grows by the size the response reports. A null result adds 0 and sets total
        // to 0, which turns canFetchMoreProducts false.
        current += result?.search?.products?.size.orZero()
        total = result?.search?.products?.total.orZero()

        // Hits without a productId are dropped, and the rest are converted with rawIdHelper before
        // the store lookup.
        val products = shopifyProductsDataSource.findProductsById(
            result
                ?.search
                ?.products
                ?.hits
                ?.mapNotNull { it.productId }
                ?.map { rawIdHelper.toProductId(it) }
                .orEmpty(),
            true
        )

        return ProductsAndRelatedCategories(
            products = products
        )
    }

    /**
     * The request carries only the category id, with no limit, sort or filters, so the facets
     * describe the whole collection.
     */
    private suspend fun fetchCollectionFilters(
        filterQuery: FilterQuery.Collection
    ): List<FilterCategory> {
        val currentNosto = searchService ?: return emptyList()

        return currentNosto.collection(
            inputSearchProducts = InputSearchProducts(
                categoryId = Optional.presentIfNotNull(filterQuery.collection.id)
            ),
            forceRefresh = true
        )
            .search
            ?.products
            ?.facets
            ?.mapNotNull { facet ->
                facet.onSearchTermsFacet?.run {
                    // Only terms facets whose field, name and data are all non-null become
                    // categories; other facet types give null and are dropped by mapNotNull. Each
                    // term's value fills both the first and third Filter arguments, alongside its
                    // count and selected flag.
                    safeLet(field, name, data?.takeIf { it.isNotNull() }) { field, name, data ->
                        FilterCategory(
                            title = name,
                            filters = data.map { filter ->
                                Filter(filter.value, null, filter.value, filter.count, filter.selected)
                            },
                            field = field
                        )
                    }
                }
            }
            .orEmpty()
    }

    /**
     * Only the query string is sent, so the facets describe the full search results and are mapped
     * the same way as the collection facets.
     */
    private suspend fun fetchSearchCategory(
        filterQuery: FilterQuery.Search
    ): List<FilterCategory> {
        val currentNosto = searchService ?: return emptyList()

        return currentNosto.search(
            queryString = filterQuery.query,
            forceRefresh = true
        )
            .search
            ?.products
            ?.facets
            ?.mapNotNull { facet ->
                facet.onSearchTermsFacet?.run {
                    safeLet(field, name, data?.takeIf { it.isNotNull() }) { field, name, data ->
                        FilterCategory(
                            title = name,
                            filters = data.map { filter ->
                                Filter(filter.value, null, filter.value, filter.count, filter.selected)
                            },
                            field = field
                        )
                    }
                }
            }
            .orEmpty()
    }
}
