/*
 * Uses Shopify's Storefront search and collection product queries, behind a feature flag, to
 * supply filter facets and a collection's filtered, sorted product pages. A selected filter
 * carries its facet value's input JSON in the Filter's tag. toShopifyFilters turns those tags back
 * into ProductFilter inputs for the next query. fetchFilterCategories reads facets from a
 * first-page search or collection query. fetchCollectionProductsAndRelatedCategories pages the
 * collection query by cursor, which is the one piece of state and is cleared by a first-page call.
 */
package co.belvirex.app.search.utils.datasources.filter.shopify

import co.belvirex.app.search.models.sort.ShopifyCollectionSortOption
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.utilities.LogHelperInterface
import com.google.gson.JsonParser
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

/** A selected filter's Shopify input (the facet value's `input` JSON, kept as the filter's tag) as ProductFilters. */
fun FilterCategory.toShopifyFilters(): List<Storefront.ProductFilter> = filters.filter { it.isSelected }.mapNotNull { filter ->
    val input = runCatching { JsonParser.parseString(filter.tag).asJsonObject }.getOrNull() ?: return@mapNotNull null
    // A tag that is not a JSON object is skipped instead of failing the whole list. Only the
    // available, productType, productVendor and tag keys are copied; any other key in the input is
    // ignored.
    Storefront.ProductFilter().apply {
        input.get("available")?.let { setAvailable(it.asBoolean) }
        input.get("productType")?.let { setProductType(it.asString) }
        input.get("productVendor")?.let { setProductVendor(it.asString) }
        input.get("tag")?.let { setTag(it.asString) }
    }
}

/**
 * Shopify Search & Discovery filters: the facets (productFilters) that Shopify's search gives for a query, and those
 * (filters) of a collection's products, which it also gives filtered and in the collection sort chosen.
 */
class ShopifySearchAndDiscoveryFilterDataSource(
    private val launchDarklyFeatureFlag: LaunchDarklyFeatureFlagInterface,
    private val shopifyHelper: ShopifyHelperInterface,
    private val logger: LogHelperInterface,
    private val rawIdHelper: RawIdHelperInterface,
    private val belvirexConfiguration: BelvirexConfigurationInterface,
) : FilterDataSourceInterface {
    /**
     * End cursor of the last collection page. It is null before paging starts and once no next
     * page remains, and canFetchMoreProducts is true just while it is set.
     */
    private var cursor: String? = null

    override val canFetchMoreProducts: Boolean
        get() = cursor != null

    /**
     * Sorting is offered only while the feature flag for Shopify native search filtering is on.
     */
    override val canSort: Boolean
        get() = isEnabled()

    fun isEnabled(): Boolean = launchDarklyFeatureFlag.isShopifyNativeSearchFilteringEnabled()

    override suspend fun fetchFilterCategories(filterQuery: FilterQuery): List<FilterCategory> {
        return try {
            // Only a first page (null cursor) is requested. Its facets are what this method
            // returns, and the products that come with them are not used here.
            val facets = when (filterQuery) {
                is FilterQuery.Search -> search(filterQuery.query, filterQuery.filterCategories, null).productFilters
                is FilterQuery.Collection -> collectionProducts(filterQuery, null)?.filters
            }
            // A value is marked selected when its input string equals the tag of a selected filter
            // in the query's category whose field matches the facet id. This way a selection
            // survives the facets being loaded again.
            facets.orEmpty().map { facet ->
                val selected = filterQuery.filterCategories?.find { it.field == facet.id }?.filters?.filter { it.isSelected }?.map { it.tag }.orEmpty()
                FilterCategory(
                    title = facet.label,
                    filters = facet.values.map { Filter(it.label, null, it.input, it.count, it.input in selected) },
                    field = facet.id
                )
            }
        } catch (e: Exception) {
            // Any exception is logged and yields an empty list, so callers get no categories
            // rather than an error.
            logger.logError(LogHelper.getTAG(this), e.message, e)
            emptyList()
        }
    }

    override suspend fun fetchCollectionProductsAndRelatedCategories(
        filterQuery: FilterQuery.Collection,
        fetchNextPage: Boolean
    ): ProductsAndRelatedCategories {
        // A first-page call clears the cursor. A next-page call with no cursor left returns empty
        // products without a request, because a null cursor would restart from the first page.
        if (!fetchNextPage) cursor = null else if (cursor == null) return ProductsAndRelatedCategories()
        val products = collectionProducts(filterQuery, cursor)
        // The cursor is kept only when pageInfo reports a next page. The last page, or a null
        // response, leaves it null and ends paging.
        cursor = products?.pageInfo?.endCursor?.takeIf { products.pageInfo.hasNextPage }
        return ProductsAndRelatedCategories(products = products?.edges?.map { it.node }.orEmpty())
    }

    /** A page of the collection's products, filtered and sorted as the query says, with the collection's facets. */
    private suspend fun collectionProducts(filterQuery: FilterQuery.Collection, after: String?): Storefront.ProductConnection? {
        // Sort options of other types leave sortKey and reverse null, so only a
        // ShopifyCollectionSortOption changes the order.
        val sort = filterQuery.sortOption as? ShopifyCollectionSortOption
        // performQueryWithCheckoutCountry builds the query and performQuery runs it. The query
        // fetches the collection by node ID and asks for PAGE_SIZE products after the cursor, with
        // the selected filters. It also requests pageInfo and the collection's filters, each value
        // with its id, label, count and input.
        val root = shopifyHelper.performQuery(
            shopifyHelper.performQueryWithCheckoutCountry { root ->
                root.nodes(listOf(ID(rawIdHelper.toCollectionId(filterQuery.collection.id)))) { node ->
                    node.onCollection { collection ->
                        collection.products(PAGE_SIZE, { args ->
                            args.after(after).sortKey(sort?.sortKey).reverse(sort?.isReverse)
                                .filters(filterQuery.filterCategories?.flatMap { it.toShopifyFilters() })
                        }) { connection ->
                            connection.edges { edge -> edge.node(ShopifyProductsDataSource::productFields) }
                                .pageInfo { it.hasNextPage().endCursor() }
                                .filters { filter -> filter.id().label().values { it.id().label().count().input() } }
                        }
                    }
                }
            }
        )
        // Null when the ID resolves to no node, or to a node that is not a collection.
        return (root.nodes.firstOrNull() as? Storefront.Collection)?.products
    }

    /**
     * Sold-out products are hidden when the theme option turns them off. They are listed last
     * otherwise, including when the theme options are missing.
     */
    private suspend fun search(query: String, categories: List<FilterCategory>?, after: String?): Storefront.SearchResultItemConnection {
        val root = shopifyHelper.performQuery(
            shopifyHelper.performQueryWithCheckoutCountry { root ->
                root.search(PAGE_SIZE, query, { args ->
                    args.after(after).productFilters(categories?.flatMap { it.toShopifyFilters() })
                        .unavailableProducts(
                            if (belvirexConfiguration.themeOptions?.displaySoldOutProducts == false) Storefront.SearchUnavailableProductsType.HIDE
                            else Storefront.SearchUnavailableProductsType.LAST
                        )
                }) { connection ->
                    connection.edges { edge -> edge.node { node -> node.onProduct(ShopifyProductsDataSource::productFields) } }
                        .pageInfo { it.hasNextPage().endCursor() }
                        .productFilters { filter -> filter.id().label().values { it.id().label().count().input() } }
                }
            }
        )
        return root.search
    }

    private companion object {
        /**
         * Page size for both queries, including the first-page queries made only to read facets.
         */
        const val PAGE_SIZE = 8
    }
}
