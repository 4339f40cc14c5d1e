/*
 * Runs product searches against the Shopify Storefront API and pages through results with a cursor
 * kept in the companion object. Both public search methods go through performSearch, which checks
 * the feature flag and builds a query with the injected builder from the term, filters and sort.
 * It then runs the query through the helper, keeps only Product nodes and stores the next end
 * cursor. A first-page call clears the cursor, so next-page calls only work after a first-page
 * call has set it.
 */
package co.belvirex.app.search.utils.datasources.search.shopify

import android.net.Uri
import co.belvirex.app.search.models.sort.ShopifySearchSortOption
import co.belvirex.app.search.utils.datasources.filter.shopify.toShopifyFilters
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.sealeds.exceptions.FeatureException
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.shopify.buy3.Storefront
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import javax.inject.Inject

class ShopifySearchDataSource @Inject constructor(
    private val logger: LogHelperInterface,
    private val launchDarklyFeatureFlag: LaunchDarklyFeatureFlagInterface,
    private val shopifyHelper: ShopifyHelperInterface,
    private val searchQueryBuilder: (
        searchTerm: String,
        isFuzzyMatchEnabled: Boolean,
        pageSize: Int,
        filters: ImmutableList<Storefront.ProductFilter>,
        afterCursor: String?,
        includeSearchCollections: Boolean,
        sort: Storefront.SearchSortKeys,
        isSearchSortReversed: Boolean,
    ) -> Storefront.QueryRootQuery,
) : SearchDataSourceInterface {

    companion object {
        /**
         * Number of results requested from the query builder for each page.
         */
        const val PAGE_SIZE = 8
        private const val IS_AUTOCOMPLETE_AVAILABLE = true

        // End cursor of the last fetched page, shared across instances
        private var cursor: String? = null
        /**
         * True only when the stored cursor holds non-blank text; a null or blank cursor means
         * there is no further page.
         */
        private val canFetchMoreProducts: Boolean
            get() = !cursor.isNullOrBlank()
    }

    override val supportsSearchTermRedirect: Boolean = false

    /**
     * Reads the companion value, so every instance reports the same paging state.
     */
    val canFetchMoreProducts: Boolean
        get() = Companion.canFetchMoreProducts

    override val isAutoCompleteAvailable: Boolean
        get() = IS_AUTOCOMPLETE_AVAILABLE

    fun isEnabled(): Boolean {
        return launchDarklyFeatureFlag.isShopifyNativeSearchFilteringEnabled()
    }

    override suspend fun searchProducts(
        filterQuery: FilterQuery.Search,
        displaySoldOut: Boolean,
        nextPage: Boolean,
    ): Pair<ProductsAndRelatedCategories, Boolean> {
        // The Boolean is read after performSearch has updated the cursor, so it tells whether a
        // page after this one exists.
        val fetchedProducts = performSearch(filterQuery = filterQuery, nextPage = nextPage, displaySoldOut = displaySoldOut)

        return ProductsAndRelatedCategories(products = fetchedProducts) to canFetchMoreProducts
    }

    override suspend fun searchProductsWithAutoComplete(
        searchTerm: String,
        nextPage: Boolean,
    ): Pair<ProductsAndRelatedCategories, Boolean> {
        // With no filterQuery, the builder gets an empty filter list and RELEVANCE sort, not
        // reversed, and displaySoldOut falls back to false.
        val fetchedProducts = performSearch(searchTerm = searchTerm, nextPage = nextPage)

        return ProductsAndRelatedCategories(products = fetchedProducts) to canFetchMoreProducts
    }

    override suspend fun fetchRedirect(query: String): Uri? {
        return null
    }

    private suspend fun performSearch(
        filterQuery: FilterQuery.Search? = null,
        searchTerm: String? = filterQuery?.query,
        nextPage: Boolean,
        displaySoldOut: Boolean = false,
    ): List<Storefront.Product> {
        // This check sits outside the try, so this exception is thrown without being logged.
        if (!isEnabled()) throw FeatureException.InvalidSearchException("invoked shopify search data source when it is disabled")

        try {
            // Returns nothing without a network call once the previous page reported no next page.
            if (nextPage && !canFetchMoreProducts) return emptyList()

            // A fresh search clears the shared cursor before querying, so if that query fails,
            // later next-page calls return empty.
            val afterCursor: String? = if (!nextPage) {
                cursor = null
                null
            } else {
                cursor
            }
            // A sort option of any other type becomes null here, which selects relevance order.
            val sortOption = filterQuery?.sortOption as? ShopifySearchSortOption
            // Each filter category expands into zero or more Shopify filters, and these are
            // flattened into one list; the literal true asks for search collections.
            val shopifySearchQuery = searchQueryBuilder(
                searchTerm.orEmpty(),
                displaySoldOut,
                PAGE_SIZE,
                filterQuery?.filterCategories?.flatMap { category ->
                    category.toShopifyFilters()
                }?.toPersistentList() ?: persistentListOf(),
                afterCursor,
                true,
                sortOption?.sortKey ?: Storefront.SearchSortKeys.RELEVANCE,
                sortOption?.isReverse.orFalse(),
            )

            val response = shopifyHelper.performQuery(shopifySearchQuery) as Storefront.QueryRoot
            // Search edges may hold non-product nodes, so a page can yield fewer than PAGE_SIZE
            // products even when more pages exist.
            val fetchedProducts = response.search.edges
                .filter { searchEdge -> searchEdge.node.graphQlTypeName == "Product" }
                .map { searchEdge -> searchEdge.node as Storefront.Product }

            // For example, a page with hasNextPage false stores null, so canFetchMoreProducts
            // becomes false and the next nextPage call returns empty.
            cursor = if (response.search.pageInfo.hasNextPage) {
                response.search.pageInfo.endCursor
            } else {
                null
            }

            return fetchedProducts
        } catch (e: Exception) {
            // Any failure inside the try, including a failed cast, is logged with this class's tag
            // and then rethrown unchanged.
            logger.logError(LogHelper.getTAG(this), e.message, e)
            throw e
        }
    }
}
