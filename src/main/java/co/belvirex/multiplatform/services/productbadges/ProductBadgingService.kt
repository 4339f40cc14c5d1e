/*
 * Fetches consumer product badges for an app id over HTTP and decodes them into a
 * ProductBadgesResponse. getConsumerBadges builds the relative endpoint, and retrieveProductBadges
 * sends it through the injected client, decoding only 2xx responses and logging then rethrowing
 * any failure.
 */
package co.belvirex.multiplatform.services.productbadges

import co.belvirex.multiplatform.models.productbadges.ProductBadgesResponse
import co.belvirex.multiplatform.network.HttpClientFactory
import co.belvirex.multiplatform.network.BelvirexClient
import co.belvirex.multiplatform.network.BelvirexClientInterface
import co.belvirex.multiplatform.utils.TAG
import co.touchlab.kermit.Logger
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

/**
 * A Product Badging service
 */
class ProductBadgingService(
    private val belvirexClient: BelvirexClientInterface,
    private val logger: Logger,
) : ProductBadgingServiceInterface {

    /**
     * Constructor that builds its own client from the boolean prod flag
     *
     * @param isProd true for prod baseUrl, otherwise false meaning staging
     */
    constructor(isProd: Boolean) : this(
        belvirexClient = BelvirexClient(
            baseUrl = if (isProd) PROD_URL else STAGING_URL,
            httpClientFactory = HttpClientFactory(),
            logger = Logger,
            tag = TAG
        ),
        logger = Logger
    )

    /**
     * Appends the app id without encoding, so appId "abc" gives "badges/v1/consumer/abc".
     */
    private fun getBadgesEndpoint(appId: String) = ENDPOINT_PREFIX + appId

    override suspend fun getConsumerBadges(appId: String): ProductBadgesResponse = retrieveProductBadges(getBadgesEndpoint(appId))

    /**
     * Inline with a reified T so that body<T>() knows the target type at runtime when decoding.
     */
    private suspend inline fun <reified T> retrieveProductBadges(urlEndpoint: String): T {
        val response: HttpResponse = belvirexClient.getClientHttpResponse(urlEndpoint)
        // Statuses 200 through 299 count as success, so 204 is still decoded while 304 throws.
        return if (response.status.value in 200..299) {
            return try {
                response.body<T>()
            } catch (e: Exception) {
                logger.withTag(TAG).e("failed to parse response", e)
                // Rethrows after logging so that callers still see decode failures.
                throw e
            }
        } else {
            logger.withTag(TAG).e("error response code: ${response.status.value}")
            // Non-2xx responses become a plain Exception that carries only the status code, not
            // the body.
            throw Exception("error response code: ${response.status.value}")
        }
    }

    companion object {

        private const val PROD_URL = "https://api.prod-badges.example/"
        private const val STAGING_URL = "https://api.staging-badges.example/"
        const val ENDPOINT_PREFIX = "badges/v1/consumer/"
    }
}
