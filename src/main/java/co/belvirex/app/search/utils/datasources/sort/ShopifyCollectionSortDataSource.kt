/*
 * Lists Shopify's sort options and pages a collection's products through the Storefront API in the
 * chosen order. getSortOptions gives search sort keys for a search query and collection sort keys
 * otherwise, labelled from string resources. fetchCollection queries the collection by node ID
 * with the sort, the selected filters and the page cursor. cursor and hasNextPage carry the paging
 * between calls. A first-page call resets both through resetSearch before any later page is asked
 * for.
 */
package co.belvirex.app.search.utils.datasources.sort

import co.belvirex.app.R
import co.belvirex.app.search.models.sort.ShopifyCollectionSortOption
import co.belvirex.app.search.models.sort.ShopifySearchSortOption
import co.belvirex.app.search.utils.datasources.filter.shopify.toShopifyFilters
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.sort.BaseSortOption
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

/** A collection's products in Shopify's own sort orders (and search results sorted by Shopify's search sort keys). */
class ShopifyCollectionSortDataSource(
    private val launchDarklyFeatureFlag: LaunchDarklyFeatureFlagInterface,
    private val shopifyHelper: ShopifyHelperInterface,
    private val resourceRepository: ResourceRepositoryInterface,
    private val rawIdHelper: RawIdHelperInterface,
) : CollectionSortDataSourceInterface {
    /**
     * End cursor of the last page, null before the first page.
     */
    private var cursor: String? = null
    /**
     * Starts true so that the first fetch is made, and afterwards mirrors the last pageInfo.
     */
    private var hasNextPage = true

    override val canFetchMoreProducts: Boolean
        get() = hasNextPage

    /**
     * A null query, or a collection query, gets the collection options. Each descending option
     * reuses an ascending key with reverse set to true. For example, high price is PRICE reversed,
     * and new arrivals is CREATED reversed, so the newest come first.
     */
    override suspend fun getSortOptions(filterQuery: FilterQuery?): List<BaseSortOption> = when (filterQuery) {
        is FilterQuery.Search -> listOf(
            ShopifySearchSortOption(resourceRepository.getString(R.string.relevancy), Storefront.SearchSortKeys.RELEVANCE),
            ShopifySearchSortOption(resourceRepository.getString(R.string.low_price), Storefront.SearchSortKeys.PRICE),
            ShopifySearchSortOption(resourceRepository.getString(R.string.high_price), Storefront.SearchSortKeys.PRICE, true),
        )
        else -> listOf(
            ShopifyCollectionSortOption(resourceRepository.getString(R.string.featured), Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT),
            ShopifyCollectionSortOption(resourceRepository.getString(R.string.most_popular), Storefront.ProductCollectionSortKeys.BEST_SELLING),
            ShopifyCollectionSortOption(resourceRepository.getString(R.string.new_arrivals), Storefront.ProductCollectionSortKeys.CREATED, true),
            ShopifyCollectionSortOption(resourceRepository.getString(R.string.low_price), Storefront.ProductCollectionSortKeys.PRICE),
            ShopifyCollectionSortOption(resourceRepository.getString(R.string.high_price), Storefront.ProductCollectionSortKeys.PRICE, true),
            ShopifyCollectionSortOption(resourceRepository.getString(R.string.name_a_to_z), Storefront.ProductCollectionSortKeys.TITLE),
            ShopifyCollectionSortOption(resourceRepository.getString(R.string.name_z_to_a), Storefront.ProductCollectionSortKeys.TITLE, true),
        )
    }

    override suspend fun fetchCollection(
        collection: BelvirexCollection,
        fetchNextPage: Boolean,
        sortOption: BaseSortOption?,
        productLimit: Int,
        filters: List<FilterCategory>?
    ): List<Storefront.Product> {
        // A first page resets the paging state. A later page after the last one returns empty
        // without a request.
        if (!fetchNextPage) resetSearch() else if (!hasNextPage) return emptyList()
        // Search sort options are not ShopifyCollectionSortOption, so they leave sortKey and
        // reverse null in this query.
        val sort = sortOption as? ShopifyCollectionSortOption
        // The page size is productLimit, starting after the stored cursor. When the selected
        // filters produce an empty list, it becomes null, so no filter list is passed.
        val root = shopifyHelper.performQuery(
            shopifyHelper.performQueryWithCheckoutCountry { root ->
                root.nodes(listOf(ID(rawIdHelper.toCollectionId(collection.id)))) { node ->
                    node.onCollection { query ->
                        query.products(productLimit, { args ->
                            args.after(cursor).sortKey(sort?.sortKey).reverse(sort?.isReverse)
                                .filters(filters?.flatMap { it.toShopifyFilters() }?.takeIf { it.isNotEmpty() })
                        }) { connection ->
                            connection.edges { edge -> edge.node(ShopifyProductsDataSource::productFields) }
                                .pageInfo { it.hasNextPage().endCursor() }
                        }
                    }
                }
            }
        )
        // Null when the ID resolves to no node, or to a node that is not a collection.
        val products = (root.nodes.firstOrNull() as? Storefront.Collection)?.products
        // A missing collection or pageInfo counts as having no next page, so paging stops instead
        // of repeating the request.
        hasNextPage = products?.pageInfo?.hasNextPage == true
        // Stored even on the last page, because hasNextPage, not the cursor, decides whether
        // another fetch is made.
        cursor = products?.pageInfo?.endCursor
        return products?.edges?.map { it.node }.orEmpty()
    }

    /**
     * Puts paging back to its starting state, so the next fetch asks for the first page.
     */
    override fun resetSearch() {
        cursor = null
        hasNextPage = true
    }
}
