package co.belvirex.multiplatform.network

import io.ktor.client.statement.HttpResponse

/**
 * Only GET requests; parameters default to none, and the response status is left unchecked.
 */
interface BelvirexClientInterface {

    /**
     * Get an HttpResponse for the specified endpoint with the intended parameters.
     *
     * This is a lower level function which allows the caller to manually deserialize the body
     * later.
     */
    suspend fun getClientHttpResponse(
        endpoint: String,
        parameters: Map<String, Any> = mapOf(),
    ): HttpResponse
}
