/*
 * Declares the suspending reads of store collections: single lookups that may return null, batch
 * lookups that return lists, reads that pair each collection with an image URL, and raw
 * collections with their first products.
 */
package co.belvirex.app.utils.dataSources.shopify.collections

import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import com.shopify.buy3.Storefront

interface CollectionsDataSourceInterface {
    suspend fun findCollectionById(collectionId: String): BelvirexCollection?
    suspend fun findCollectionByHandle(collectionHandle: String): BelvirexCollection?
    suspend fun findCollectionsByIds(collectionIds: List<String>): List<BelvirexCollection>
    suspend fun getCollectionsWithFirstProductImage(collectionIds: List<String>): List<BelvirexCollectionWithImage>
    suspend fun getAllCollectionsWithFirstProductImage(): List<BelvirexCollectionWithImage>
    /**
     * Returns the raw Storefront collections rather than the app's collection model.
     */
    suspend fun getCollectionsAndProducts(collectionIds: List<String>, productLimit: Int): List<Storefront.Collection>
}
