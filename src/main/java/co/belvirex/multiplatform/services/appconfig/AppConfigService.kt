/*
 * Fetches the app configuration for one app id over HTTP. The endpoint path is a fixed prefix plus
 * the id, and the request goes through the injected client. A 2xx response body is deserialized
 * into AppConfig. Failures are logged under TAG and rethrown to the caller.
 */
package co.belvirex.multiplatform.services.appconfig

import co.belvirex.multiplatform.models.appconfig.AppConfig
import co.belvirex.multiplatform.network.HttpClientFactory
import co.belvirex.multiplatform.network.BelvirexClient
import co.belvirex.multiplatform.network.BelvirexClientInterface
import co.belvirex.multiplatform.utils.TAG
import co.touchlab.kermit.Logger
import io.ktor.client.call.body

class AppConfigService(
    private val belvirexClient: BelvirexClientInterface,
    private val logger: Logger
) {
    /**
     * Builds a BelvirexClient from only a base URL, using a new HttpClientFactory and the global
     * Logger.
     */
    constructor(baseUrl: String) : this(
        belvirexClient = BelvirexClient(
            baseUrl,
            HttpClientFactory(),
            Logger,
            TAG
        ),
        logger = Logger,
    )

    companion object {
        const val ENDPOINT_PREFIX = "v2/app-config/"
    }

    /**
     * For appId "abc" this yields "v2/app-config/abc", with the id appended as given.
     */
    private fun getAppConfigEndpoint(appId: String) = "$ENDPOINT_PREFIX$appId"

    suspend fun fetchAppConfig(appId: String) : AppConfig {
        val response = belvirexClient.getClientHttpResponse(getAppConfigEndpoint(appId))
        val tag = TAG
        val appConfig: AppConfig
        // Any status outside 200..299, such as 404 or 500, is logged and raised as a generic
        // Exception carrying the code, and the body is never read.
        if (response.status.value !in 200..299) {
            val err = "error response code: ${response.status.value}"
            logger.withTag(tag).e(err)
            throw Exception(err)
        } else {
            // Parse errors from body() are logged with their cause and rethrown unchanged, so
            // callers see the original exception type.
            try {
                val body: AppConfig = response.body()
                appConfig = body
            } catch (ex: Exception) {
                logger.withTag(tag).e("failed to parse response", ex)
                throw ex
            }
        }
        return appConfig
    }
}
