/*
 * Pages a collection's products through the Nosto service's collection query, then loads the
 * matching Storefront products through the products data source. Sort options come from the
 * NostoSearchIntegration in the settings. The fields current and total hold the paging state. When
 * fetchCollection is called with fetchNextPage false, it resets them first. Each call then asks
 * from offset current, advances current by the page size the response reports and stores the
 * reported total, which canFetchMoreProducts compares against.
 */
package co.belvirex.app.search.modules.search.nosto

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.multiplatform.services.nosto.NostoService
import co.belvirex.multiplatform.services.nosto.models.type.InputSearchProducts
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.apollographql.apollo3.api.Optional
import com.shopify.buy3.Storefront
import javax.inject.Inject

/** Collection products sorted by Nosto Search, with the sort options of the integration's settings. */
class NostoSortDataSource @Inject constructor(
    private val integrationHelper: IntegrationHelper,
    private val searchService: NostoService?,
    private val shopifyProductsDataSource: ProductsDataSourceInterface,
    private val rawIdHelper: RawIdHelperInterface,
) : CollectionSortDataSourceInterface {
    /**
     * Offset of the next request: the sum of the page sizes received since the last reset.
     */
    private var current: Int = 0
    private var total: Int = 0

    /**
     * False before any fetch and after a reset, since both fields are then 0. For example, after
     * 24 of 50 it is true, and after 50 of 50 it is false.
     */
    override val canFetchMoreProducts: Boolean
        get() = current < total

    /**
     * Only the first NostoSearchIntegration in the settings is read. With no such integration, or
     * no sortOptions, the list is empty.
     */
    override suspend fun getSortOptions(filterQuery: FilterQuery?): List<BaseSortOption> =
        (integrationHelper.getIntegrationsFromSettings().find { it is NostoSearchIntegration } as? NostoSearchIntegration)
            ?.sortOptions
            ?.mapNotNull { option ->
                val field = option.field ?: return@mapNotNull null
                // Options with no field are dropped. A missing label falls back to the field, and
                // a missing order falls back to "asc".
                NostoSearchSortOption(option.label ?: field, field, option.order ?: "asc")
            }
            .orEmpty()

    override suspend fun fetchCollection(
        collection: BelvirexCollection,
        fetchNextPage: Boolean,
        sortOption: BaseSortOption?,
        productLimit: Int,
        filters: List<FilterCategory>?
    ): List<Storefront.Product> {
        // A first-page call sets the offset back to 0. This runs before the service check, so the
        // state is reset even when no service is present.
        if (!fetchNextPage) resetSearch()
        // With no service injected, the result is empty and this call leaves current and total as
        // they were.
        val service = searchService ?: return emptyList()
        val result = service.collection(
            InputSearchProducts(
                categoryId = Optional.presentIfNotNull(collection.id),
                limit = Optional.present(productLimit),
                start = Optional.present(current),
                sort = Optional.presentIfNotNull((sortOption as? NostoSearchSortOption)?.toInputSearchSort()?.let { listOf(it) }),
                filters = Optional.presentIfNotNull(filters?.map { it.toInputSearchTopLevelFilter() })
            ),
            forceRefresh = true
        )
        // Missing counts become 0 through orZero, so a response without products sets total to 0
        // and stops paging. For example, current 0, a page of 20 and a total of 45 leave current
        // at 20 with more to fetch.
        current += result.search?.products?.size.orZero()
        total = result.search?.products?.total.orZero()
        // Hits without a productId are skipped. The rest are turned into product IDs and resolved
        // through the products data source, with true as the second argument.
        return shopifyProductsDataSource.findProductsById(
            result.search?.products?.hits?.mapNotNull { it.productId }?.map { rawIdHelper.toProductId(it) }.orEmpty(),
            true
        )
    }

    override fun resetSearch() {
        current = 0
        total = 0
    }
}
