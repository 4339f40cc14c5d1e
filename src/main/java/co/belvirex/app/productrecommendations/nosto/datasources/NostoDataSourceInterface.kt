/*
 * The contract for fetching recommended product ids from Nosto. Every method suspends and returns
 * plain id strings rather than product models.
 */
package co.belvirex.app.productrecommendations.nosto.datasources

import co.belvirex.app.productrecommendations.models.RelationshipType

interface NostoDataSourceInterface {
    suspend fun fetchDashboardRecommendations(slotId: String): List<String>
    suspend fun fetchPDPRecommendations(productId: String, slotId: String): List<String>
    suspend fun fetchProducts(productId: String, relationshipType: RelationshipType): List<String>
    suspend fun fetchBestSellers(): List<String>
}
