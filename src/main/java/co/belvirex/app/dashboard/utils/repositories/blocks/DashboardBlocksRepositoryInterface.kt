/*
 * Defines the suspending data-access contract that dashboard blocks use to load products,
 * collections, recommendations, recently viewed items and UGC images, plus two non-suspending
 * settings lookups.
 */
package co.belvirex.app.dashboard.utils.repositories.blocks

import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import co.belvirex.commondomain.settings.SettingsBlock
import co.belvirex.datamodel.models.ugc.UGCImage
import com.shopify.buy3.Storefront

interface DashboardBlocksRepositoryInterface {
    suspend fun getProducts(productLimit: Int?, collectionId: Long): List<Storefront.Product>
    suspend fun getCollection(collectionId: Long): BelvirexCollection
    /**
     * Takes collection ids as strings, unlike getCollection and getCollectionsAndProducts, which
     * take Long ids.
     */
    suspend fun getCollections(collectionIds: List<String>): List<BelvirexCollection>
    suspend fun getCollectionsAndProducts(productLimit: Int?, collectionIds: List<Long>): List<Storefront.Collection>
    /**
     * The nullable result lets an implementation return null apart from an empty list;
     * getUGCImages does the same.
     */
    suspend fun getProductRecommendations(slotId: String, relationshipType: RelationshipType): List<Storefront.Product>?
    suspend fun getRecentlyViewed(): List<ProductWithVariantId>
    suspend fun getCollectionsWithImages(collectionIds: List<String>): List<BelvirexCollectionWithImage>
    fun getAllKnownBlocks(multiBlockName: String): List<SettingsBlock>
    fun isUGCEnabled(): Boolean
    suspend fun getUGCImages(): List<UGCImage>?
}
