/*
 * Loads sort options from a Fast Simon search service and fetches a collection's products in the
 * order that the chosen sort option gives. When there is no sort option, or relevancy is chosen,
 * products come from a paged Shopify collection query. Any other sort option uses the product ids
 * that Fast Simon returns and looks them up in Shopify. The instance keeps paging state between
 * fetchCollection calls, so a first-page fetch must come before next-page fetches.
 */
package co.belvirex.app.search.utils.datasources.sort

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.search.FastSimonIntegration
import co.belvirex.app.search.models.sort.FastSimonSortOption
import co.belvirex.app.search.utils.constants.FastSimonConstants
import co.belvirex.app.search.utils.services.FastSimonService
import co.belvirex.app.utils.dataSources.shopify.collections.CollectionQueries
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.app.utils.extensions.shopify.lastCursor
import co.belvirex.app.utils.extensions.shopify.productsItems
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.sealeds.exceptions.FeatureException
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.shopify.buy3.Storefront

/**
 * The dependencies default to shared singletons and can be replaced through the constructor.
 */
class FastSimonSortDataSource(
    private val integrationHelper: IntegrationHelper = IntegrationHelper,
    private val retrofitHelper: RetrofitHelper = RetrofitHelper,
    private val shopifyProductsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource,
    private val shopifyHelper: ShopifyHelperInterface = ShopifyHelper,
) : CollectionSortDataSourceInterface {
    /**
     * Cursor for fetching.
     * This is only used for collections resolved by Shopify instead of Fast Simon
     */
    private var cursor: String? = null

    /**
     * The base URL is resolved on first use from the enabled Fast Simon integration. If there is
     * no such integration or its URL is null, this throws, and because a Kotlin lazy initializer
     * that throws is not cached, the next access tries again.
     */
    private val baseUrl: String by lazy {
        getIntegration()?.baseUrl
            ?: throw FeatureException.InvalidSearchException("Failed to get sort options: base url cannot be null")
    }
    /**
     * Page counter sent to Fast Simon; fetchCollection resets or advances it.
     */
    private var pageNum: Int = 1

    override fun setup() {
        super.setup()
    }

    /**
     * Returns the first enabled Fast Simon integration in settings, or null if there is none.
     */
    private fun getIntegration(): FastSimonIntegration? {
        return integrationHelper.getIntegrationsFromSettings().find { it is FastSimonIntegration && it.enabled } as FastSimonIntegration?
    }

    /**
     * Each call builds a new Retrofit client for the base URL. The related-category fields are
     * sent only when filterQuery carries relatedCategoryData; otherwise they are passed as null.
     */
    override suspend fun getSortOptions(filterQuery: FilterQuery?): List<BaseSortOption> {
        val service = retrofitHelper.createClient(baseUrl)
            .create(FastSimonService::class.java)

        return service.getInitialInfo(
            uuid = "instantsearchplus.myshopify.com",
            id = getIntegration()?.storeId.orEmpty(),
            key = getIntegration()?.key.orEmpty(),
            oRes = "json",
            category = filterQuery?.relatedCategoryData?.originalCategoryName,
            olc = filterQuery?.relatedCategoryData?.originalCategoryId,
            rcCat = filterQuery?.relatedCategoryData?.relatedCategoryName,
            rlc = filterQuery?.relatedCategoryData?.relatedCategoryId,
            querySequence = filterQuery?.relatedCategoryData?.position,
        ).toFastSimonSortOption()
    }

    override suspend fun fetchCollection(
        collection: BelvirexCollection,
        fetchNextPage: Boolean,
        sortOption: BaseSortOption?,
        productLimit: Int,
        filters: List<FilterCategory>?
    ): List<Storefront.Product> {
        // For example, a first fetch sets the page to 0, and later next-page fetches send 1, then
        // 2.
        pageNum = if (fetchNextPage) pageNum + 1 else 0
        // This is null when the sort option is absent or is not a FastSimonSortOption, which
        // selects the Shopify branch below.
        val eventType = (sortOption as? FastSimonSortOption)?.sortKey

        val service = RetrofitHelper.createClient(baseUrl)
            .create(FastSimonService::class.java)
        val response = service.getFilteredProductsIds(
            1,
            getIntegration()?.storeId.orEmpty(),
            getIntegration()?.key.orEmpty(),
            collection.id,
            pageNum,
            "",
            18,
            eventType,
        )
        return if (eventType == null || eventType == FastSimonConstants.SortOption.RELEVANCY.toString()) {
            // A fresh, non-paging fetch clears the cursor so the Shopify query starts again from
            // the first products.
            if (!fetchNextPage) {
                cursor = null
            }
            val collectionsQuery = CollectionQueries.queryForCollectionsWithProducts(
                ids = listOf(RawIdHelper.toCollectionId(collection.id)),
                productsCount = 18,
                cursor = cursor,
            )
            val result = shopifyHelper.performQuery(collectionsQuery)
            val collectionSF = result.nodes.filterIsInstance<Storefront.Collection>().firstOrNull()
            // The last cursor is kept for the next page. If the collection is not found, the
            // cursor becomes null and the next call starts from the beginning.
            cursor = collectionSF?.lastCursor
            collectionSF?.productsItems.orEmpty()
        } else {
            // Items without an id are dropped, and the rest are turned into Shopify product ids in
            // the order Fast Simon gave them.
            val productIds = response.items.mapNotNull { product ->
                product.id?.let { RawIdHelper.toProductId(it) }
            }
            shopifyProductsDataSource.findProductsById(
                productIds = productIds,
                useCachedIfAvailable = true,
            )
        }
    }

    /**
     * This is fixed at true, so callers are never told that paging has ended.
     */
    override val canFetchMoreProducts: Boolean = true

    override fun resetSearch() {
        // Not required
    }

    companion object {
        /**
         * This is true only when settings contain an enabled Fast Simon integration.
         */
        fun isEnabled(): Boolean {
            return (IntegrationHelper.getIntegrationsFromSettings().find { it is FastSimonIntegration && it.enabled } as? FastSimonIntegration)?.enabled.orFalse()
        }
    }
}
