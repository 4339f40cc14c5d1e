/*
 * Serves filter categories and filtered collection products from the FastSimon search service as a
 * single shared object behind FilterDataSourceInterface. Before the first facet or product request
 * it fetches initial info once, keeping a cache key for facet requests and a list of tag prefixes
 * that are stripped from filter titles. Facet responses arrive as nested untyped lists that
 * facetsToFilters turns into FilterCategory objects. Selected filters go back to the service as a
 * "narrow" string. Page number, Shopify cursor and the more-results flag live on the object, so a
 * call with fetchNextPage false is what restarts paging.
 */
package co.belvirex.app.search.utils.datasources.filter.fastSimon

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.search.FastSimonIntegration
import co.belvirex.app.search.models.sort.FastSimonSortOption
import co.belvirex.app.search.utils.constants.FastSimonConstants
import co.belvirex.app.search.utils.helpers.FastSimonHelper
import co.belvirex.app.search.utils.services.FastSimonService
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.collections.CollectionQueries
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.extensions.shopify.lastCursor
import co.belvirex.app.utils.extensions.shopify.productsItems
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.models.filter.RelatedCategoryData
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.shopify.buy3.Storefront

import java.net.URLEncoder

object FastSimonFilterDataSource : FilterDataSourceInterface {
    private const val CATEGORIES_FILTER_ID = "Categories"
    private const val CATEGORIES_FILTER_TITLE = "SHOP BY"
    /**
     * Position of the display title inside a Categories facet item; for that facet, position 0
     * holds the value kept as collectionId.
     */
    private const val CATEGORIES_FILTER_ITEM_TAG_INDEX = 2
    private const val SIZING_FILTER_TITLE = "sizing"

    /**
     * Lets getFormattedFilter recognise the Categories facet by its display title "SHOP BY" as
     * well as by its id.
     */
    private val mapOfFacetIdsToTitles: Map<String, String> = mapOf(
        CATEGORIES_FILTER_ID to CATEGORIES_FILTER_TITLE
    )

    /**
     * One-based FastSimon page; updatePageNum sets it to 1 on a fresh request and adds one per
     * next page.
     */
    private var pageNum = 1
    /**
     * Shopify pagination cursor, used only on the unfiltered relevancy path.
     */
    private var cursor: String? = null
    private var cacheKey: Int? = null
    /**
     * Set after the first init attempt, even a failed one, so initial info is requested at most
     * once for the object's lifetime and cacheKey can stay null.
     */
    private var alreadyFetchedCacheKey: Boolean = false
    /**
     * Kept sorted longest first so formatFilterTitle strips the most specific matching prefix.
     */
    private var tagPrefixesToAvoid: List<String>? = null

    /**
     * True after a non-empty page and false after a failed one; it does not compare the page size
     * with maxProductsPerPage.
     */
    private var canFetchMoreResults = false
    override val canFetchMoreProducts: Boolean
        get() = canFetchMoreResults

    private val storeId get() = getIntegration()?.storeId

    override val canSort: Boolean
        get() = true

    /**
     * Requires an integration with enabled set plus non-null key, storeId and domain;
     * getIntegration already picks the first FastSimon integration whose enabled is true.
     */
    fun isEnabled(): Boolean = getIntegration()?.let {
        it.enabled && getIntegration()?.key != null && it.storeId != null && it.domain != null
    }.orFalse()

    /**
     * Returns store configuration from IntegrationHelper
     */
    private fun getIntegration(): FastSimonIntegration? =
        IntegrationHelper.getIntegrationsFromSettings().filterIsInstance<FastSimonIntegration>()
            .firstOrNull { it.enabled == true }

    /**
     * Returns the base URL of the FastSimon integration
     */
    private fun getBaseCategoriesUrl() = getIntegration()?.baseUrl


    /**
     * Any failure, including both facet attempts coming back incomplete, is logged and yields an
     * empty list.
     */
    override suspend fun fetchFilterCategories(filterQuery: FilterQuery): List<FilterCategory> {
        return try {
            getFilterCategoriesWithFacets(filterQuery)
        } catch (ex: Exception) {
            LogHelper.logError(
                tag = LogHelper.getTAG(this),
                message = "Failed to fetch Filter Categories",
                throwable = ex
            )
            emptyList()
        }
    }

    override suspend fun fetchCollectionProductsAndRelatedCategories(
        filterQuery: FilterQuery.Collection,
        fetchNextPage: Boolean
    ): ProductsAndRelatedCategories {
        return try {
            val baseUrl = getBaseCategoriesUrl()
                ?: throw AsyncException.NullDataException("Failed to get collection products: baseUrl cannot be null")
            // The same once-only init guard as getFilterCategoriesWithFacets, so whichever request
            // comes first loads the cache key.
            if (cacheKey == null && !alreadyFetchedCacheKey) {
                fetchInitialInfo(filterQuery.relatedCategoryData)
            }
            fetchProductsAndRelatedCategories(baseUrl, filterQuery, fetchNextPage)
        } catch (ex: Exception) {
            LogHelper.logError(
                tag = LogHelper.getTAG(this),
                message = "Failed to collection products",
                throwable = ex
            )
            ProductsAndRelatedCategories()
        }
    }

    /**
     * Starts with one required facet; fetchCategories calls back here with 2 when the first
     * response is not complete.
     */
    private suspend fun getFilterCategoriesWithFacets(
        filterQuery: FilterQuery,
        facetsRequired: Int = 1
    ): List<FilterCategory> {
        val baseUrl = getBaseCategoriesUrl()
            ?: throw AsyncException.NullDataException("Failed to get filter categories: baseUrl cannot be null")
        if (cacheKey == null && !alreadyFetchedCacheKey) {
            fetchInitialInfo(filterQuery.relatedCategoryData)
        }
        return fetchCategories(baseUrl, filterQuery, facetsRequired)
    }

    private suspend fun fetchInitialInfo(relatedCategoryData: RelatedCategoryData?) {
        try {
            // Initial info is requested from the fixed FastSimon URL, not from the integration's
            // baseUrl used by later requests.
            val service = RetrofitHelper.createClient(IntegrationValues.FAST_SIMON.url).create(
                FastSimonService::class.java
            )
            val storeId = storeId.orEmpty()
            val key = getIntegration()?.key.orEmpty()
            val data = relatedCategoryData
            val cs = data?.originalCategoryName
            val cid = data?.originalCategoryId
            val rcs = data?.relatedCategoryName
            val rcid = data?.relatedCategoryId
            val pos = data?.position

            // The first argument is a fixed shop domain literal rather than the integration's
            // domain; the category fields come from the related-category data and are null when
            // none is given.
            val initialInfo = service.getInitialInfo(
                "instantsearchplus.myshopify.com", storeId, key, "json",
                category = cs, olc = cid, rcCat = rcs, rlc = rcid, querySequence = pos
            )

            alreadyFetchedCacheKey = true
            cacheKey = initialInfo.cacheKey
            val avoid = initialInfo.avoidTagPrefixes
            // Splits on commas, drops empty entries and orders by length, e.g. "color_,,colour-"
            // becomes ["colour-", "color_"].
            tagPrefixesToAvoid = avoid?.split(",")
                ?.filter { it.isNotEmpty() }
                ?.sortedByDescending { it.length }
        } catch (ex: Exception) {
            // Marks init as done before rethrowing, so later requests go ahead without a cache key
            // instead of retrying.
            alreadyFetchedCacheKey = true
            throw ex
        }
    }

    private suspend fun fetchCategories(baseUrl: String, filterQuery: FilterQuery, facetsRequired: Int = 1): List<FilterCategory> {
        val key = getIntegration()?.key.orEmpty()
        val results = when (filterQuery) {
            is FilterQuery.Collection -> {
                val collection = filterQuery.collection
                // The shop-by filter is the collection path URL-encoded, e.g. handle "dresses"
                // gives "%2Fcollections%2Fdresses".
                val filtersShopBy = URLEncoder.encode("/collections/${collection.handle}", "utf-8")
                val service = RetrofitHelper.createClient(baseUrl).create(FastSimonService::class.java)
                val results = service.getFilterCategories(facetsRequired, storeId, key, collection.id, filtersShopBy, cacheKey)
                Pair(
                    results.facets,
                    results.facetsCompleted
                )
            }
            is FilterQuery.Search -> {
                val service = RetrofitHelper.createClient(baseUrl).create(FastSimonService::class.java)
                val query = filterQuery.query
                val store = storeId.orEmpty()
                // The search path always asks for 2 facets, whatever facetsRequired is passed in.
                val facetsCompleted = 2
                val results = service.searchProducts(query, store, key, pageNum, facetsRequired = facetsCompleted)
                Pair(
                    results.facets,
                    results.facetsCompleted
                )
            }
        }

        // A null facetsCompleted flag counts as incomplete.
        val facetsAreCompleted = results.second.orFalse()
        return if (facetsAreCompleted) {
            facetsToFilters(results.first)
        } else {
            // At most two attempts: an incomplete answer with 1 facet retries with 2, and an
            // incomplete answer with 2 throws, which fetchFilterCategories turns into an empty
            // list.
            if (facetsRequired == 2) throw AsyncException.FetchFailedException("Failed to fetch filter categories") else getFilterCategoriesWithFacets(filterQuery, 2)
        }
    }

    private suspend fun fetchProductsAndRelatedCategories(baseUrl: String, filterQuery: FilterQuery.Collection, nextPage: Boolean): ProductsAndRelatedCategories {
        val key = getIntegration()?.key.orEmpty()
        // The page number changes before the request and is not rolled back if the request fails.
        updatePageNum(nextPage)
        return try {
            // Sort options of any other type give a null sort key, which counts as relevancy
            // below.
            val fastSimonSortOption = (filterQuery.sortOption as? FastSimonSortOption)
            val sort = (fastSimonSortOption)?.sortKey
            val collection = filterQuery.collection
            val service = RetrofitHelper.createClient(baseUrl).create(FastSimonService::class.java)
            val facetsCompleted = 1
            val narrow = buildNarrow(filterQuery.filterCategories)
            val maxProductsPerPage = 18

            // Unfiltered relevancy results are paged through Shopify; otherwise FastSimon's product ids are loaded
            val relevancy = sort == null || sort == FastSimonConstants.SortOption.RELEVANCY.toString()
            // The FastSimon request is made on both paths because its related categories are
            // always returned, even when the products come from Shopify.
            val results = service.getFilteredProductsIds(facetsCompleted, storeId, key, collection.id, pageNum, narrow, maxProductsPerPage, sort)
            val products = if (relevancy && !filterQuery.hasFilters) {
                // A first-page request drops the old cursor so Shopify starts from the beginning
                // of the collection.
                if (!nextPage) cursor = null
                val ids = listOf(RawIdHelper.toCollectionId(collection.id))
                val query = CollectionQueries.queryForCollectionsWithProducts(ids, maxProductsPerPage, cursor)
                val shopifyResults = ShopifyHelper.performQuery(query).nodes.filterIsInstance<Storefront.Collection>()
                val shopifyCollection = shopifyResults.firstOrNull()
                // Saves the cursor for the next page; it becomes null if Shopify returns no
                // collection.
                cursor = shopifyCollection?.lastCursor
                shopifyCollection?.productsItems.orEmpty()
            } else {
                // Items without an id are dropped, and the rest are turned into Shopify product
                // ids and loaded in the order FastSimon returned them.
                val ids = results.items.mapNotNull { product -> product.id?.let { RawIdHelper.toProductId(it) } }
                ShopifyProductsDataSource.findProductsById(ids, true)
            }
            // An empty page stops further paging.
            canFetchMoreResults = products.isNotEmpty()
            val relatedCategories = FastSimonHelper.getRelatedCategories(results.relatedCategories)
            ProductsAndRelatedCategories(products, relatedCategories)
        } catch (ex: Exception) {
            canFetchMoreResults = false
            throw ex
        }
    }

    /**
     * Each category is a list holding a String title and a list of items, and each item is a list
     * [value, count, title…]. The title must come before the items, because items are matched
     * against whatever categoryTitle holds at that point. Example: ["Categories", [["123", 5.0,
     * "Dresses"]]] gives a Filter titled "Dresses" with tag "Dresses", amount 5 and collectionId
     * "123".
     */
    private fun facetsToFilters(facets: List<List<Any>?>?): List<FilterCategory> {
        val originalFilters = mutableListOf<FilterCategory>()
        facets?.forEach { filterCategory ->
            var categoryTitle = ""
            val filters = mutableListOf<Filter>()
            filterCategory?.forEach { facet ->
                when (facet) {
                    is String -> categoryTitle = facet
                    is List<*> -> {
                        facet.forEach { filter ->
                            when (filter) {
                                is List<*> -> {
                                    // Items with fewer than two entries are skipped.
                                    if (filter.size < 2) return@forEach
                                    // Counts arrive as Double from untyped JSON; any other type
                                    // leaves the amount null.
                                    val count = (filter.getOrNull(1) as? Double)?.toInt()
                                    val rawTitle: String
                                    val tag: String?
                                    if (categoryTitle.equals(CATEGORIES_FILTER_ID, ignoreCase = true)) {
                                        rawTitle = filter[CATEGORIES_FILTER_ITEM_TAG_INDEX] as? String ?: ""
                                        tag = filter.firstOrNull() as? String ?: ""
                                    } else {
                                        rawTitle = filter.firstOrNull() as? String ?: ""
                                        // Outside the Categories facet the first entry is both
                                        // title source and tag, e.g. ["Color_Red", 3.0] with
                                        // prefix "color_" gives title "Red", tag "Color_Red" and a
                                        // null collectionId.
                                        tag = null
                                    }
                                    val title = formatFilterTitle(rawTitle)
                                    filters.add(Filter(title, "", tag = rawTitle, amount = count, collectionId = tag))
                                }
                            }
                        }
                    }
                }
            }
            // A category is added even when it has no filters, and its title stays "" if no String
            // was found.
            originalFilters.add(FilterCategory(title = categoryTitle, filters = filters))
        }

        filtersCategoriesCustomizations(originalFilters)
        return originalFilters
    }

    private fun filtersCategoriesCustomizations(filtersCategories: MutableList<FilterCategory>) {
        // For this one store, every category titled "sizing" (ignoring case) is removed.
        val isPetalAndPup =  ShopifyStoreRepository.isPetalAndPup()

        if (isPetalAndPup) {
            filtersCategories.removeAll { it.title.equals(SIZING_FILTER_TITLE, ignoreCase = true) }
        }
    }

    // Strips the first matching prefix to avoid (longest prefixes are checked first)
    private fun formatFilterTitle(tag: String): String {
        // Returns the tag unchanged when no prefixes were loaded or none matches, e.g. prefixes
        // ["color_"] turn "Color_ Red" into "Red" after trimming the leading space.
        val prefix = tagPrefixesToAvoid?.firstOrNull { tag.startsWith(it, ignoreCase = true) } ?: return tag
        return tag.removeRange(0, prefix.length).toString().trimStart()
    }

    /**
     * With no selected categories the narrow is "". Otherwise each filter becomes a pair, joined
     * with ", " inside brackets, e.g. [["Color","Color_Red"], ["Categories","123"]].
     */
    private fun buildNarrow(filterCategories: List<FilterCategory>?) = if (filterCategories.isNullOrEmpty()) "" else {
        val filters = mutableListOf<String>()
        filterCategories.forEach { filterCategory ->
            filterCategory.filters.forEach filters@ { filter ->
                filters.add(getFormattedFilter(filterCategory.title, filter))
            }
        }

        "[${filters.joinToString()}]"
    }

    private fun getFormattedFilter(categoryTitle: String, filter: Filter): String {
        // The Categories facet is matched by id ignoring case, or by exact display title, and it
        // sends collectionId (or "" if missing) instead of the tag.
        val isCategoriesFacet = categoryTitle.equals(CATEGORIES_FILTER_ID, ignoreCase = true) ||
            categoryTitle == mapOfFacetIdsToTitles[CATEGORIES_FILTER_ID]
        return if (isCategoriesFacet) "[\"$categoryTitle\",\"${filter.collectionId ?: ""}\"]" else {
            "[\"$categoryTitle\",\"${filter.tag}\"]"
        }
    }

    private fun updatePageNum(nextPage: Boolean) {
        pageNum = if (nextPage) pageNum + 1 else 1
    }
}
