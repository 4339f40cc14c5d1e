/*
 * Runs a product search against an Algolia index and turns the hits into full products loaded from
 * the products data source. searchProducts chooses an index from the sort option, asks the
 * subclass's buildQuery for the query, runs it, and stores the response in latestPageResults so
 * the next buildQuery call can work out the following page. The hit ids become product ids, the
 * products are fetched and cached, and the returned Boolean tells whether more pages remain.
 */
package co.belvirex.app.search.utils.datasources.search.algolia

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelper
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelperInterface
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Query

abstract class BaseAlgoliaSearchDataSource(
    private val shopifyProductsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource,
    private val algoliaClientHelper: AlgoliaClientHelperInterface = AlgoliaClientHelper
) : SearchDataSourceInterface {

    override val isAutoCompleteAvailable: Boolean = false

    /**
     * Shared with subclasses: it is written after every search, becoming null when no index was
     * available, and read by buildQuery for paging.
     */
    protected var latestPageResults: ResponseSearch? = null

    /**
     * Fetched once per instance, on first use, unlike defaultIndex, which is asked for again on
     * every access.
     */
    private val sortIndexes by lazy {
        algoliaClientHelper.getSortIndexesMap()
    }

    private val defaultIndex
        get() = algoliaClientHelper.getNewProductSearchIndex()

    protected val hitsPerPage = 8

    abstract fun buildQuery(
        filterQuery: FilterQuery.Search,
        nextPage: Boolean
    ): Query

    /**
     * Only an enabled Algolia integration matches, so this is null when none is enabled.
     */
    val integration: AlgoliaIntegration?
        get() = IntegrationHelper.getIntegrationsFromSettings().firstOrNull { it is AlgoliaIntegration && it.enabled } as? AlgoliaIntegration

    fun isEnabled(): Boolean {
        // Also requires isConfigured. The integration getter re-reads settings on each of its two
        // uses.
        return integration?.enabled.orFalse() && integration?.isConfigured.orFalse()
    }

    override suspend fun searchProducts(
        filterQuery: FilterQuery.Search,
        displaySoldOut: Boolean,
        nextPage: Boolean
    ): Pair<ProductsAndRelatedCategories, Boolean> {
        // An unset or unknown sort name falls back to the default index. If both are null, no
        // search runs and the response stays null.
        val searchIndex =
            sortIndexes[filterQuery.sortOption?.sortName] ?: defaultIndex
        val query = buildQuery(filterQuery, nextPage)

        val response = searchIndex?.search(query)
        latestPageResults = response

        val productIds = response?.hitsOrNull?.map {
            // Each hit's "id" attribute is turned into a string and then into a product id.
            RawIdHelper.toProductId(it["id"].toString())
        }

        // With no response, an empty id list is passed.
        val products = shopifyProductsDataSource.findProductsById(productIds = productIds.orEmpty(), writeToCache = true)

        // With a null response, both page and nbPages become zero, so no further page is reported.
        return Pair(
            ProductsAndRelatedCategories(
                products = products
            ),
            (response?.page.orZero() < response?.nbPages.orZero())
        )
    }

    /**
     * For example, a category with field "color" and tags red and blue, plus the page filter
     * "vendor:x", gives [["color:red","color:blue"],["vendor:x"]]. Categories with no selected
     * filters are dropped, and title stands in for a missing field.
     */
    companion object {
        /** Algolia's facet filters: the selected values of one category are OR-ed ("field:value"), categories and the page's own filters AND-ed. */
        fun getFacetFilter(filterCategories: List<FilterCategory>, multipageSearchFacetFilters: List<String>?): List<List<String>> =
            filterCategories.filter { it.filters.isNotEmpty() }.map { category -> category.filters.map { "${category.field ?: category.title}:${it.tag}" } } +
                multipageSearchFacetFilters.orEmpty().map { listOf(it) }
    }
}
