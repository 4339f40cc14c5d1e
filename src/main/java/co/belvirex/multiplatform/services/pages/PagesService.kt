/*
 * Calls the pages endpoint through the platform client and decodes the body into page responses.
 * Paths are built by appending the app id to the prefix and, for a single page, the page id after
 * it.
 */
package co.belvirex.multiplatform.services.pages

import co.belvirex.multiplatform.models.pages.PageResponse
import co.belvirex.multiplatform.network.BelvirexClient
import co.belvirex.multiplatform.network.BelvirexClient.Companion.getHttpResponseBody
import co.belvirex.multiplatform.network.BelvirexClientInterface
import co.belvirex.multiplatform.network.HttpClientFactory
import co.belvirex.multiplatform.utils.TAG
import co.touchlab.kermit.Logger

/** The platform's pages API: one page of an app by its id, or the app's pages of a type. */
class PagesService(
    private val belvirexClient: BelvirexClientInterface,
    private val logger: Logger
) {
    constructor(baseUrl: String) : this(
        belvirexClient = BelvirexClient(baseUrl, HttpClientFactory(), Logger, TAG),
        logger = Logger,
    )

    companion object {
        const val ENDPOINT_PREFIX = "v1/pages/"
    }

    /**
     * For app "a1" and page "p9" the path is v1/pages/a1/p9.
     */
    suspend fun fetchPage(appId: String, pageId: String): PageResponse =
        belvirexClient.getClientHttpResponse("$ENDPOINT_PREFIX$appId/$pageId").getHttpResponseBody(TAG, logger)

    /**
     * The list call uses the app path alone and sends type as an extra parameter map.
     */
    suspend fun fetchPages(appId: String, type: String): List<PageResponse> =
        belvirexClient.getClientHttpResponse("$ENDPOINT_PREFIX$appId", mapOf("type" to type)).getHttpResponseBody(TAG, logger)
}
