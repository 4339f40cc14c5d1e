/*
 * Fetches collections as Storefront nodes in the checkout country and maps them into the app's
 * models. Every by-id read goes through fetch, which removes duplicate ids, trims the list and
 * converts each raw id, runs one nodes query with the caller's field selection, and restores the
 * order asked. The handle lookup instead scans the single unpaged collections list. imageFields
 * and withImage work as a pair: imageFields selects the collection image and its first product's
 * first image, and withImage chooses between them.
 */
package co.belvirex.app.utils.dataSources.shopify.collections

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

/**
 * Collections from the Storefront API (in the selected market), by raw id in the order asked, with their image
 * (the collection's own, else its first product's) or their first products.
 */
object ShopifyCollectionsDataSource : CollectionsDataSourceInterface {

    /**
     * The collections list is requested once at this size and never paged, so a collection beyond
     * the first 250 is never found by handle.
     */
    private const val ALL_COLLECTIONS_LIMIT = 250

    override suspend fun findCollectionsByIds(collectionIds: List<String>): List<BelvirexCollection> =
        fetch(collectionIds) { it.title().handle() }.map { it.toBelvirexCollection() }

    /**
     * Keeps what follows the last slash, so "a/Collection/42" and "42" both become "42" before
     * fetch converts it.
     */
    override suspend fun findCollectionById(collectionId: String): BelvirexCollection? = findCollectionsByIds(listOf(collectionId.substringAfterLast('/'))).firstOrNull()

    /**
     * Matches the handle exactly and is case-sensitive; returns null when no listed collection has
     * that handle.
     */
    override suspend fun findCollectionByHandle(collectionHandle: String): BelvirexCollection? =
        getAllCollectionsWithFirstProductImage().map { it.collection }.firstOrNull { it.handle == collectionHandle }

    override suspend fun getCollectionsWithFirstProductImage(collectionIds: List<String>): List<BelvirexCollectionWithImage> =
        fetch(collectionIds, ::imageFields).map { it.withImage() }

    override suspend fun getAllCollectionsWithFirstProductImage(): List<BelvirexCollectionWithImage> =
        ShopifyHelper.performQuery(
            ShopifyHelper.performQueryWithCheckoutCountry { root ->
                root.collections(ALL_COLLECTIONS_LIMIT) { connection -> connection.edges { edge -> edge.node(::imageFields) } }
            }
        ).collections.edges.map { it.node.withImage() }

    override suspend fun getCollectionsAndProducts(collectionIds: List<String>, productLimit: Int): List<Storefront.Collection> =
        fetch(collectionIds) { collection ->
            collection.title().handle().image { it.url().altText() }
                .products(productLimit) { products -> products.edges { edge -> edge.node(ShopifyProductsDataSource::productFields) } }
        }

    private suspend fun fetch(collectionIds: List<String>, fields: Storefront.CollectionQueryDefinition): List<Storefront.Collection> {
        // Duplicates are removed before trimming so they don't use up the limit; the converted
        // strings are later matched against the id strings in the answer.
        val ids = ShopifyHelper.trimInputArrayToShopLimit(collectionIds.distinct()).map { RawIdHelper.toCollectionId(it) }
        // No request is made for an empty list.
        if (ids.isEmpty()) return emptyList()
        // filterIsInstance drops the null nodes returned for unknown ids and any nodes of other
        // types.
        val found = ShopifyHelper.performQuery(
            ShopifyHelper.performQueryWithCheckoutCountry { root -> root.nodes(ids.map(::ID)) { node -> node.onCollection(fields) } }
        ).nodes.filterIsInstance<Storefront.Collection>().associateBy { it.id.toString() }
        // For example, asking for [B, A, C] when only A and B are found gives [B, A]: the order is
        // kept and misses are skipped.
        return ids.mapNotNull { found[it] }
    }

    private fun imageFields(collection: Storefront.CollectionQuery) {
        collection.title().handle().image { it.url().altText() }
            .products(1) { products -> products.edges { edge -> edge.node { it.images(1) { images -> images.edges { e -> e.node { image -> image.url() } } } } } }
    }

    /**
     * imageUrl is null when the collection has no image and there is no first product image.
     */
    private fun Storefront.Collection.withImage() = BelvirexCollectionWithImage(
        collection = toBelvirexCollection(),
        imageUrl = image?.url ?: products?.edges?.firstOrNull()?.node?.images?.edges?.firstOrNull()?.node?.url
    )
}

/** The app's model of a Storefront collection, known by its raw id. */
fun Storefront.Collection.toBelvirexCollection() = BelvirexCollection(
    id = RawIdHelper.rawId(this),
    handle = handle.orEmpty(),
    title = title.orEmpty(),
    displayTitle = title.orEmpty(),
)
