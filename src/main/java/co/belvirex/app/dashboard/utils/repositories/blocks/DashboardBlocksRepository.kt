/*
 * Most calls forward to one of five constructor-supplied sources, which are a collections data
 * source, the configuration, a recently viewed repository, an optional recommendations repository
 * and an optional UGC image loader. Collection ids arrive as Long or String and are turned into
 * strings before they reach the collections data source. The two optional sources switch features:
 * with no recommendations repository, recommendations come back null, and with no UGC loader, UGC
 * reports disabled and images come back null.
 */
package co.belvirex.app.dashboard.utils.repositories.blocks

import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.app.productrecommendations.repositories.ProductRecommendationsRepositoryInterface
import co.belvirex.app.utils.dataSources.shopify.collections.CollectionsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepository
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.settings.SettingsBlock
import co.belvirex.datamodel.models.ugc.UGCImage
import com.shopify.buy3.Storefront

/**
 * What the dashboard blocks show: the blocks of a page from the settings, collections and their products from
 * Shopify, recently viewed products, recommendations (when the recommendations feature is there) and UGC images
 * (when a UGC source is there).
 */
class DashboardBlocksRepository(
    private val collectionsDataSource: CollectionsDataSourceInterface = ShopifyCollectionsDataSource,
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val recentlyViewedRepository: RecentlyViewedRepositoryInterface = RecentlyViewedRepository,
    private val productRecommendationsRepository: ProductRecommendationsRepositoryInterface? = null,
    private val ugcImagesSource: (suspend () -> List<UGCImage>)? = null,
) : DashboardBlocksRepositoryInterface {

    /**
     * Goes through getCollectionsAndProducts with a one-id list, so the default limit of 10
     * applies when productLimit is null. The result is empty when no collection comes back or the
     * first one has no product edges. Otherwise it is the edge nodes of the first collection, in
     * order.
     */
    override suspend fun getProducts(productLimit: Int?, collectionId: Long): List<Storefront.Product> =
        getCollectionsAndProducts(productLimit, listOf(collectionId)).firstOrNull()
            ?.products?.edges?.map { it.node }.orEmpty()

    /**
     * Uses first(), so an empty result from the data source throws NoSuchElementException instead
     * of returning null.
     */
    override suspend fun getCollection(collectionId: Long): BelvirexCollection =
        collectionsDataSource.findCollectionsByIds(listOf(collectionId.toString())).first()

    override suspend fun getCollections(collectionIds: List<String>): List<BelvirexCollection> =
        collectionsDataSource.findCollectionsByIds(collectionIds)

    /**
     * A null productLimit falls back to DEFAULT_PRODUCT_LIMIT. For example, ids [5, 7] with a null
     * limit reach the data source as ["5", "7"] with a limit of 10.
     */
    override suspend fun getCollectionsAndProducts(productLimit: Int?, collectionIds: List<Long>): List<Storefront.Collection> =
        collectionsDataSource.getCollectionsAndProducts(collectionIds.map { it.toString() }, productLimit ?: DEFAULT_PRODUCT_LIMIT)

    /**
     * Only slotId reaches the repository. The result is null when no recommendations repository
     * was given.
     */
    override suspend fun getProductRecommendations(slotId: String, relationshipType: RelationshipType): List<Storefront.Product>? =
        productRecommendationsRepository?.fetchDashboardRecommendations(slotId)

    override suspend fun getRecentlyViewed(): List<ProductWithVariantId> = recentlyViewedRepository.getItems()

    override suspend fun getCollectionsWithImages(collectionIds: List<String>): List<BelvirexCollectionWithImage> =
        collectionsDataSource.getCollectionsWithFirstProductImage(collectionIds)

    /**
     * A null from the configuration becomes an empty list, so callers never get null here.
     */
    override fun getAllKnownBlocks(multiBlockName: String): List<SettingsBlock> =
        belvirexConfiguration.getMultiBlockBlocks(multiBlockName).orEmpty()

    /**
     * UGC counts as enabled exactly when a loader was passed in. This matches getUGCImages
     * returning null in the other case.
     */
    override fun isUGCEnabled(): Boolean = ugcImagesSource != null

    /**
     * Invokes the loader on every call; nothing is cached here.
     */
    override suspend fun getUGCImages(): List<UGCImage>? = ugcImagesSource?.invoke()

    private companion object {
        // Products per collection fetched when a caller passes no limit.
        const val DEFAULT_PRODUCT_LIMIT = 10
    }
}
