/*
 * Defines the closed set of dashboard block updates: an empty starting marker, several loaded
 * results that each pair content with an Int position, and a multiplier change keyed by block id.
 * Because the class is sealed, a when expression over it can be exhaustive, so adding a case
 * requires updating each such when.
 */
package co.belvirex.app.dashboard.utils.sealeds

import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import co.belvirex.datamodel.models.ugc.UGCImage
import com.shopify.buy3.Storefront

sealed class DashboardBlocksPayload {
    /**
     * A singleton with no fields, so every Init reference is the same instance.
     */
    object Init : DashboardBlocksPayload()
    /**
     * relationshipType is nullable, so this case can be built without one.
     */
    data class ProductRecommendationsLoaded(
        val position: Int,
        val relationshipType: RelationshipType?,
        val products: List<Storefront.Product>,
    ) : DashboardBlocksPayload()

    data class CollectionAndProductsLoaded(
        val collection: BelvirexCollection,
        val products: List<Storefront.Product>,
        val position: Int
    ) : DashboardBlocksPayload()

    data class RecentlyViewedLoaded(
        val productsWithVariantId: List<ProductWithVariantId>,
        val position: Int
    ) : DashboardBlocksPayload()

    data class CollectionsWithImagesLoaded(
        val collectionsAndImages: List<BelvirexCollectionWithImage>,
        val position: Int
    ) : DashboardBlocksPayload()

    data class BlockDestinationLoaded(
        val blockDestination: DashboardBlockDestination,
        val position: Int
    ) : DashboardBlocksPayload()

    /**
     * Identifies its block by blockId rather than a position, and the Float is not range-checked
     * here.
     */
    data class MultiplierChanged(
        val multiplier: Float,
        val blockId: String
    ) : DashboardBlocksPayload()

    data class UGCImagesLoaded(
        val ugcImages: List<UGCImage>,
        val position: Int
    ) : DashboardBlocksPayload()
}
