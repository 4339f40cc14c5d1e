/*
 * Sends GET requests through a Ktor client that is built lazily, then turns the responses into
 * typed values. The client comes from the injected factory and is reconfigured with JSON content
 * negotiation. Its polymorphic defaults send unrecognized page and component types to fallback
 * serializers. Default requests carry the base URL plus locale, content-type and platform
 * user-agent headers. getClientHttpResponse runs a request on that client, and callers then hand
 * the response to getHttpResponseBody, which rejects non-2xx statuses before it deserializes
 * anything.
 */
package co.belvirex.multiplatform.network

import co.belvirex.multiplatform.getPlatform
import co.belvirex.multiplatform.models.components.Component
import co.belvirex.multiplatform.models.components.UnknownComponent
import co.belvirex.multiplatform.models.pages.PageResponse
import co.belvirex.multiplatform.models.pages.Pages
import co.belvirex.multiplatform.serialization.applyDefaultOptions
import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/***
 * Belvirex's network client.
 */
@Suppress("BlockingMethodInNonBlockingContext")
class BelvirexClient(
    private val baseUrl: String,
    private val httpClientFactory: HttpClientFactoryInterface,
    private val logger: Logger,
    private val tag: String,
) : BelvirexClientInterface {

    /**
     * Built on first access, so the factory is only called when the first request is made, and
     * later calls reuse the same client.
     */
    private val httpClient: HttpClient by lazy { getClient() }

    override suspend fun getClientHttpResponse(
        endpoint: String,
        parameters: Map<String, Any>,
    ): HttpResponse {
        try {
            val client = httpClient
            val request = HttpRequestBuilder()

            // The endpoint is resolved against the base URL set in defaultRequest, so a relative
            // path such as "pages" gets the base URL in front of it.
            request.url(endpoint)

            if (parameters.isNotEmpty()) {
                parameters.forEach {
                    // Each map entry becomes a query parameter; the isNotEmpty check only skips an
                    // empty loop.
                    request.parameter(it.key, it.value)
                }
            }

            request.method = HttpMethod.Get

            return HttpStatement(request, client).execute()
        } catch (e: Exception) {
            // Logging and then rethrowing records the failure under the tag while leaving error
            // handling to the caller.
            logger.withTag(tag).e("request failed", e)

            throw e
        }
    }

    /**
     * Construct a configured HTTP client.
     */
    @OptIn(ExperimentalSerializationApi::class)
    private fun getClient(): HttpClient {
        return httpClientFactory.getClient().config {
            install(ContentNegotiation) {
                json(Json {
                    applyDefaultOptions(this)
                    serializersModule = SerializersModule {
                        polymorphic(PageResponse::class) {
                            // Without this default, JSON for a page whose discriminator has no
                            // registered subclass would fail to parse; here it becomes
                            // Pages.UnknownPage instead.
                            defaultDeserializer {
                                Pages.UnknownPage.serializer()
                            }
                        }
                        polymorphic(Component::class) {
                            defaultDeserializer {
                                UnknownComponent.serializer()
                            }
                        }
                    }
                })
            }
            defaultRequest {
                url(baseUrl)

                buildJsonRequestHeaders()
            }
        }
    }

    object RequestHeaderKeys {
        const val USER_AGENT_HEADER = "User-Agent"
        const val ACCEPT_LANGUAGE = "Accept-Language"
        const val CONTENT_TYPE_HEADER = "Content-Type"
    }

    object RequestHeaderValues {
        const val APPLICATION_JSON = "application/json"
    }

    companion object {
        fun DefaultRequest.DefaultRequestBuilder.buildJsonRequestHeaders() {
            val platform = getPlatform()

            // For example, language "en" and country "US" produce the value "en-US".
            header(RequestHeaderKeys.ACCEPT_LANGUAGE, "${platform.language}-${platform.country}")
            header(RequestHeaderKeys.CONTENT_TYPE_HEADER, RequestHeaderValues.APPLICATION_JSON)
            header(RequestHeaderKeys.USER_AGENT_HEADER, platform.name)

            // This sets the JSON content type on the default request as well as the explicit
            // header above.
            contentType(ContentType.Application.Json)
        }

        suspend inline fun <reified T> HttpResponse.getHttpResponseBody(
            tag: String,
            logger: Logger,
        ): T {
            // Any status outside 200–299, such as 404 or 302, throws an Exception that carries the
            // code, so the body is only parsed for success responses.
            if (status.value !in 200..299) {
                val error = "error response code: ${status.value}"
                logger.withTag(tag).e(error)

                throw Exception(error)
            }

            return try {
                // Being inline with a reified T lets the requested type reach body
                // deserialization; a parse failure is logged and rethrown unchanged.
                call.body<T>()
            } catch (e: Exception) {
                logger.withTag(tag).e("failed to parse response", e)

                throw e
            }
        }
    }
}
