package co.belvirex.app.utils.dataSources.sort.algolia

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelper
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelperInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commondomain.settings.enums.FacetFilterValue
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.models.sort.AlgoliaSortOption
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

import com.algolia.search.client.Index
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Query
import com.shopify.buy3.Storefront

@Deprecated("Will move to search module", ReplaceWith("co.belvirex.search.<someSubPackage>.<nameOfThisFile>"))
abstract class BaseAlgoliaCollectionSortDataSource(
    private val algoliaClientHelper: AlgoliaClientHelperInterface = AlgoliaClientHelper,
    private val shopifyProductsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource
): CollectionSortDataSourceInterface {

    /**
     * Keyed by sort option label, not by index key, so a sort option's sortName must equal the
     * configured label to be found.
     */
    protected open var sortIndexesMap: MutableMap<String, Index> = mutableMapOf()
    private var fallbackSearchIndex: Index? = null
    private var nextPageNumber = 0

    private var hasReachedLastPage = false
    /**
     * Stays true until a response marks the last page; only resetSearch clears it.
     */
    override val canFetchMoreProducts: Boolean
        get() = !hasReachedLastPage

    /**
     * Returns the first enabled Algolia integration, or null if none is enabled.
     */
    fun getIntegration(): AlgoliaIntegration? {
        return IntegrationHelper.getIntegrationsFromSettings()
            .firstOrNull { it is AlgoliaIntegration && it.enabled }
            ?.let { it as? AlgoliaIntegration }
    }

    override fun setup() {
        getIntegration()?.sortOptions?.map { sortOption ->
            safeLet(
                sortOption.key,
                sortOption.label
            ) { sortKey, sortLabel ->
                val index = algoliaClientHelper.getIndex(sortKey)
                // Options missing a key or label, or whose index cannot be resolved, are skipped;
                // a repeated label keeps the last index.
                index?.let { sortIndexesMap[sortLabel] = it }
            }
        }
        // Used whenever no sort option is given or its name is not in sortIndexesMap.
        fallbackSearchIndex = algoliaClientHelper.getGeneralIndex()
        // Setting up again also restarts paging from page zero.
        resetSearch()
    }

    /**
     * gets a list of the available AlgoliaSortOptions configured in the integration
     */
    override suspend fun getSortOptions(filterQuery: FilterQuery?) = sortIndexesMap.keys.map { key ->
        AlgoliaSortOption(key)
    }

    override suspend fun fetchCollection(
        collection: BelvirexCollection,
        fetchNextPage: Boolean,
        sortOption: BaseSortOption?,
        productLimit: Int,
        filters: List<FilterCategory>?
    ): List<Storefront.Product> {

        val index  = getIndex(sortOption)
            ?: throw AsyncException.FetchFailedException("Failed to fetch sorted products: index cannot be null")
        // Must run before building the query; a non-paging fetch resets the counter to zero here.
        val resPageNumber = getPageNumber(fetchNextPage)
        val query = getQuery(collection, resPageNumber)
        val response = index.search(query)

        return handleAlgoliaResponseAndFetchProducts(response)
    }

    /**
     * Final so subclasses cannot leave stale paging state behind.
     */
    final override fun resetSearch() {
        nextPageNumber = 0
        hasReachedLastPage = false
    }

    /**
     * Call this function to get back the fetch request from shopify
     * It will also update the hasReachedLastPage and nextPageNumber
     * @param algoliaResponse will get sent here so it can be processed
     * @return the list of products from the algolia response
     */
    protected suspend fun handleAlgoliaResponseAndFetchProducts(algoliaResponse: ResponseSearch): List<Storefront.Product> {
        // A missing page or page count is treated as zero.
        hasReachedLastPage = algoliaResponse.page.orZero() > algoliaResponse.nbPages.orZero()
        // The next fetch asks for the page after the one returned, e.g. response page 2 gives next
        // page 3.
        nextPageNumber = algoliaResponse.page.orZero() + 1

        // Each hit's "id" is mapped to a product id; no hits yields an empty list, which is still
        // passed on.
        val productIds: List<String> = algoliaResponse.hitsOrNull
            ?.map { RawIdHelper.toProductId(it["id"].toString()) }
            .orEmpty()

        return shopifyProductsDataSource.findProductsByIdWithPriceRanges(productIds)
    }

    /**
     * Creates an algolia query object that will be used in the search call
     * @param collection is the collection passed in from the fetch request
     * @param pageNumber is the page number which is used to fetch the next page if needed
     * @param sortOption unused
     * @return the algolia Query object
     */
    protected open fun getQuery(collection: BelvirexCollection, pageNumber: Int, sortOption: BaseSortOption? = null): Query {
        // Each request returns at most 12 hits.
        val hitsPerPage = 12
        val query = Query().apply {
            this.hitsPerPage = hitsPerPage
            page = pageNumber
            // One inner list holding one filter: the merchandising facet key with the collection
            // handle, e.g. "key:summer", only when its value is COLLECTION_HANDLE; otherwise the
            // collection id.
            facetFilters = listOf(listOf(
                algoliaClientHelper.getMerchandisingFacet()?.let { facet ->
                    if (facet.value == FacetFilterValue.COLLECTION_HANDLE)
                        "${facet.key}:${collection.handle}"
                    else
                        "collection_ids:${collection.id}"
                } ?: "collection_ids:${collection.id}"
            ))
            // Only set when the integration configures merchandising filters; otherwise the query
            // keeps its default.
            getIntegration()?.customFilters?.merchandisingQueryFilters?.let { filter ->
                filters = filter
            }
            // The collection handle is the rule context, so rules tagged with it apply to this
            // search.
            ruleContexts =  listOf(collection.handle)
        }

        return query
    }

    /**
     * Will return the next page number if fetchNextPage is true
     * or will reset the page number to zero and then to return it
     * @param fetchNextPage determines whether to keep the next page number
     * or reset it to zero
     * @return the next page number
     */
    protected fun getPageNumber(fetchNextPage: Boolean): Int {
        if (!fetchNextPage) {
            nextPageNumber = 0
        }
        return nextPageNumber
    }

    /**
     * @param sortOption is the sort objects passed through the fetchCollection method
     * that will get searched in our sortIndexesMap. If its null, it will use the
     * fallbackSearchIndex instead.
     *
     * @return the appropriate search index associated with the sort string passed in
     * and if none is found it will return the fallbackSearchIndex.
     */
    protected fun getIndex(sortOption: BaseSortOption?): Index? = sortOption
        ?.sortName
        ?.let { sortName ->
            sortIndexesMap[sortName]
        }
        ?: fallbackSearchIndex
}
