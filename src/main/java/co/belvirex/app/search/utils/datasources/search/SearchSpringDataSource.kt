/*
 * Runs product searches against a SearchSpring service and turns the hits into Shopify products.
 * searchProducts goes through performSearch, which sets the page counter, fetches SearchSpring
 * items with the selected filters, sort and text custom filters, maps each item's uid to a product
 * id, and loads those products from ShopifyProductsDataSource. The page counter is state shared
 * across calls, so a load-more call builds on the last search. fetchRedirect is a separate
 * minimal-format query that returns only the redirect URI.
 */
package co.belvirex.app.search.utils.datasources.search

import android.net.Uri
import co.belvirex.app.search.models.responses.searchSpring.SearchSpringProductItem
import co.belvirex.app.search.models.sort.SearchSpringSortOption
import co.belvirex.app.search.utils.apiservices.SearchSpringService
import co.belvirex.app.search.utils.helpers.SearchSpringHelper
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.utils.RetrofitQueryMapMultiValues
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.shopify.buy3.Storefront

/**
 * As a singleton object, pageNum is shared by every caller of this data source.
 */
object SearchSpringDataSource : SearchDataSourceInterface {

    override val isAutoCompleteAvailable: Boolean = false

    override val supportsSearchTermRedirect: Boolean
        get() = true

    // Current results page; reset to 1 on a new search, advanced when loading more
    private var pageNum = 1

    val isEnabled: Boolean
        get() = SearchSpringHelper.integration?.enabled.orFalse()

    private val searchSpringService by lazy {
        SearchSpringHelper.createSearchSpringService()
    }

    override suspend fun searchProducts(
        filterQuery: FilterQuery.Search,
        displaySoldOut: Boolean,
        nextPage: Boolean
    ): Pair<ProductsAndRelatedCategories, Boolean?> {
        val (items, redirectUrl) = performSearch(filterQuery, nextPage)
        // The second value of the pair is always null here.
        return Pair(ProductsAndRelatedCategories(items, redirect = redirectUrl), null)
    }

    override suspend fun fetchRedirect(query: String): Uri? {
        val response = searchSpringService.searchProducts(
            query = query,
            responseFormat = SearchSpringService.Companion.RedirectResponseType.MINIMAL
        )

        // An empty redirect string counts as none, so only a non-empty value is parsed into a Uri.
        return response.merchandising?.redirect?.takeIf {
            it.isNotEmpty()
        }?.let {
            Uri.parse(it)
        }
    }

    private suspend fun performSearch(
        searchFilters: FilterQuery.Search,
        isLoadMore: Boolean
    ): Pair<List<Storefront.Product>, String?> {
        // After a fresh search on page 1, two load-more calls request pages 2 and 3, and a new
        // search resets the counter to 1.
        pageNum = if (isLoadMore) pageNum + 1 else 1

        val (productItems, redirectUrl) = getSearchSpringProductItems(searchFilters)
        // Items with no uid, or whose uid RawIdHelper maps to null, are dropped.
        val productIds = productItems.mapNotNull {
            RawIdHelper.toProductId(it.uid ?: return@mapNotNull null)
        }

        // Skips the Shopify lookup when no ids remain.
        val items = if (productIds.isEmpty()) emptyList() else {
            ShopifyProductsDataSource.findProductsById(productIds)
        }

        return Pair(items, redirectUrl)
    }

    private suspend fun getSearchSpringProductItems(
        searchFilters: FilterQuery.Search
    ): Pair<List<SearchSpringProductItem>, String?> {
        val selectedFilters = SearchSpringHelper.buildCategoriesFiltersMap(searchFilters.filterCategories)

        // Reads pageNum, so performSearch must update it before this call.
        val response = searchSpringService.searchProducts(
            page = pageNum,
            query = searchFilters.query,
            sort = searchFilters.sortOption?.let {
                (it as? SearchSpringSortOption)?.toMap()
            }.orEmpty(),
            filter = RetrofitQueryMapMultiValues(selectedFilters),
            customFilters = textBasedCustomFilters
        )

        // The redirect is passed on unchecked here and may be empty, unlike in fetchRedirect.
        return Pair(response.results, response.merchandising?.redirect)
    }

    /**
     * This getter rebuilds the map from the current integration settings on each access.
     */
    private val textBasedCustomFilters: Map<String, String>
        get() = SearchSpringHelper.buildCustomFiltersMap(SearchSpringHelper.integration?.textSearchOtherFilters)
}
