/*
 * Turns Nosto GraphQL responses into lists of product id strings. The related-products and
 * best-seller calls post a request that carries no session. The product page and dashboard calls
 * run inside SessionStateMachine.withSession, which supplies the session id to send and a callback
 * for recording the id the server returns. Every call ends in parseProductIds, which reads
 * whichever known result array the response contains.
 */
package co.belvirex.app.productrecommendations.nosto.datasources

import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.app.productrecommendations.nosto.apiservices.NostoProductRecommendationsService
import co.belvirex.app.productrecommendations.nosto.models.BestSellingProductsRecommendationRequest
import co.belvirex.app.productrecommendations.nosto.models.DashboardRecommendationRequest
import co.belvirex.app.productrecommendations.nosto.models.PDPRecommendationRequest
import co.belvirex.app.productrecommendations.nosto.models.RelatedProductsRecommendationRequest
import co.belvirex.app.productrecommendations.nosto.utils.SessionStateMachine
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import com.google.gson.JsonObject
import dagger.Lazy
import javax.inject.Inject

/**
 * Because the service is wrapped in dagger Lazy, it is created on the first get inside a fetch
 * call rather than at construction.
 */
internal class NostoDataSource @Inject constructor(
    private val client: Lazy<NostoProductRecommendationsService>,
    private val sessionStateMachine: SessionStateMachine,
    private val homePageUrl: String?
) : NostoDataSourceInterface {

    override suspend fun fetchProducts(
        productId: String,
        relationshipType: RelationshipType
    ): List<String> {
        val service = client.get()

        val request = RelatedProductsRecommendationRequest(productId, relationshipType)

        val result = service.fetch(request)

        return parseProductIds(result)
    }

    override suspend fun fetchBestSellers(): List<String> {
        val service = client.get()

        val request = BestSellingProductsRecommendationRequest()

        val result = service.fetch(request)

        return parseProductIds(result)
    }

    override suspend fun fetchPDPRecommendations(
        productId: String,
        slotId: String
    ): List<String> {
        // withSession's result can be null, and orEmpty turns that into an empty list instead of
        // an error.
        return sessionStateMachine.withSession { sessionIdToUse, sessionIdSink ->
            val service = client.get()

            val request = PDPRecommendationRequest(
                sessionIdToUse,
                productId,
                slotId
            )

            val result = service.fetch(request)

            // ✅ extract updated sessionId
            val newSessionId = parseSessionId(result)

            // ✅ Register the updated sessionId
            newSessionId?.let { sessionIdSink(it) }

            parseProductIds(result)
        }.orEmpty()
    }

    override suspend fun fetchDashboardRecommendations(slotId: String): List<String> {

        // This check runs before any session work, so a missing url fails with NullDataException
        // and no request goes out. Because the property is a private val, the check also
        // smart-casts homePageUrl to non-null for the request below.
        if (homePageUrl == null) throw AsyncException.NullDataException("homepage url is required for dashboard recommendations")

        return sessionStateMachine.withSession { sessionId, registerSession ->
            val service = client.get()

            val request = DashboardRecommendationRequest(
                sessionId,
                slotId,
                homePageUrl
            )

            val result = service.fetch(request)

            // ✅ extract updated sessionId
            val newSessionId = parseSessionId(result)

            // ✅ Register the updated sessionId
            newSessionId?.let { registerSession(it) }

            parseProductIds(result)
        }.orEmpty()
    }

    /**
     * Returns null when any step of data.updateSession.id is missing. In that case the callers
     * skip the session sink.
     */
    private fun parseSessionId(json: JsonObject): String? {
        return json.getAsJsonObject("data")
            ?.getAsJsonObject("updateSession")
            ?.get("id")
            ?.asString
    }

    /**
     * Returns an empty list when none of the four arrays exists. Inside the chosen array, entries
     * without a productId are skipped.
     */
    private fun parseProductIds(json: JsonObject): List<String> {
        val data = json.getAsJsonObject("data")

        // Both page shapes sit under data.updateSession.pages, while toplist and related are read
        // from data.recos.
        val updateSessionPages = data?.getAsJsonObject("updateSession")?.getAsJsonObject("pages")

        // Only the first element of forProductPage is read, and any later entries in that array
        // are ignored. forFrontPage below works the same way.
        val productPagePrimary = updateSessionPages
            ?.getAsJsonArray("forProductPage")
            ?.firstOrNull()
            ?.asJsonObject
            ?.getAsJsonArray("primary")
        val frontPagePrimary = updateSessionPages
            ?.getAsJsonArray("forFrontPage")
            ?.firstOrNull()
            ?.asJsonObject
            ?.getAsJsonArray("primary")
        val toplistPrimary = data
            ?.getAsJsonObject("recos")
            ?.getAsJsonObject("toplist")
            ?.getAsJsonArray("primary")
        val relatedPrimary = data
            ?.getAsJsonObject("recos")
            ?.getAsJsonObject("related")
            ?.getAsJsonArray("primary")

        // The first response shape that is present wins
        val page = listOf(productPagePrimary, frontPagePrimary, toplistPrimary, relatedPrimary)
            .firstOrNull { it != null }

        // Example: a primary array of {productId:"a"}, {x:1}, {productId:"b"} gives the list a, b.
        return page?.mapNotNull {
            it.asJsonObject?.get("productId")?.asString
        } ?: emptyList()
    }
}
