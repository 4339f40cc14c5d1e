package co.belvirex.app.productrecommendations.repositories

import co.belvirex.app.productrecommendations.models.RelationshipType
import com.shopify.buy3.Storefront

interface ProductRecommendationsRepositoryInterface {
    /** The products recommended in the dashboard slot [slotId]. */
    suspend fun fetchDashboardRecommendations(slotId: String): List<Storefront.Product>

    /**
     * The products recommended for the product [productId]: those of the product page slot [slotId], else those
     * related by [fallbackRelationshipType], else those bought together with it.
     */
    suspend fun fetchPDPRecommendations(
        productId: String,
        slotId: String?,
        fallbackRelationshipType: RelationshipType?
    ): List<Storefront.Product>
}
