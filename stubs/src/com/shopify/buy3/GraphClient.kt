// Stand-in for the Shopify Mobile Buy SDK's GraphClient (com.shopify.buy3), which no registry serves: it POSTs the
// Storefront query text to https://<shop domain>/api/<version>/graphql.json (http for a loopback shop) over the
// OkHttp client it is given and parses the JSON answer into the Storefront response classes.
package com.shopify.buy3

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.shopify.graphql.support.AbstractResponse
import com.shopify.graphql.support.TopLevelResponse
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

class GraphClient private constructor(
    private val serverUrl: HttpUrl,
    private val accessToken: String,
    private val httpClient: OkHttpClient
) {

    fun queryGraph(query: Storefront.QueryRootQuery): QueryGraphCall =
        QueryGraphCall(this, query.toString()) { Storefront.QueryRoot(it) }

    fun mutateGraph(query: Storefront.MutationQuery): MutationGraphCall =
        MutationGraphCall(this, query.toString()) { Storefront.Mutation(it) }

    internal fun newCall(queryText: String): Call = httpClient.newCall(
        Request.Builder()
            .url(serverUrl)
            .header("X-Shopify-Storefront-Access-Token", accessToken)
            .header("Accept", "application/json")
            .post(JsonObject().apply { addProperty("query", queryText) }.toString().toRequestBody(JSON))
            .build()
    )

    class Config internal constructor() {
        var httpClient: OkHttpClient? = null
    }

    companion object {
        const val API_VERSION = "2024-04"
        private val JSON = "application/json; charset=utf-8".toMediaType()

        fun build(context: Context, shopDomain: String, accessToken: String, configure: Config.() -> Unit = {}): GraphClient {
            val config = Config().apply(configure)
            val host = shopDomain.substringBefore(':')
            val scheme = if (host == "localhost" || host.startsWith("127.")) "http" else "https"
            return GraphClient(
                "$scheme://$shopDomain/api/$API_VERSION/graphql.json".toHttpUrl(),
                accessToken,
                config.httpClient ?: OkHttpClient()
            )
        }
    }
}

/** A query or mutation sent to the Storefront API; the answer reaches the callback once (after any retries). */
abstract class GraphCall<T : AbstractResponse<T>> internal constructor(
    private val client: GraphClient,
    private val queryText: String,
    private val parse: (JsonObject) -> T
) {
    @Volatile
    private var call: Call? = null

    @Volatile
    var isCanceled: Boolean = false
        private set

    fun cancel() {
        isCanceled = true
        call?.cancel()
    }

    fun enqueue(retryHandler: RetryHandler<T>? = null, callback: (GraphCallResult<T>) -> Unit): GraphCall<T> {
        send(retryHandler, 1, callback)
        return this
    }

    private fun send(retryHandler: RetryHandler<T>?, attempt: Int, callback: (GraphCallResult<T>) -> Unit) {
        if (isCanceled) return
        call = client.newCall(queryText).also {
            it.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) =
                    deliver(GraphCallResult.Failure(GraphError.NetworkError("Failed to execute GraphQL http request", e)))

                override fun onResponse(call: Call, response: Response) = deliver(response.use { parseResponse(it) })

                fun deliver(result: GraphCallResult<T>) {
                    if (isCanceled) return
                    val delay = retryHandler?.nextDelay(attempt, result)
                    if (delay == null) {
                        callback(result)
                    } else {
                        Thread.sleep(delay)
                        send(retryHandler, attempt + 1, callback)
                    }
                }
            })
        }
    }

    private fun parseResponse(response: Response): GraphCallResult<T> {
        val body = response.body?.string().orEmpty()
        if (!response.isSuccessful) {
            return GraphCallResult.Failure(GraphError.HttpError(response.code, "HTTP(${response.code}) ${response.message}: $body"))
        }
        return try {
            val topLevel = TopLevelResponse(JsonParser.parseString(body).asJsonObject)
            GraphCallResult.Success(GraphResponse(topLevel.data?.let(parse), topLevel.errors.orEmpty()))
        } catch (e: Exception) {
            GraphCallResult.Failure(GraphError.ParseError("Failed to parse GraphQL response: ${e.message}", e))
        }
    }
}

class QueryGraphCall internal constructor(client: GraphClient, queryText: String, parse: (JsonObject) -> Storefront.QueryRoot) :
    GraphCall<Storefront.QueryRoot>(client, queryText, parse)

class MutationGraphCall internal constructor(client: GraphClient, queryText: String, parse: (JsonObject) -> Storefront.Mutation) :
    GraphCall<Storefront.Mutation>(client, queryText, parse)

/** The parsed answer: the data and the GraphQL errors the server listed. */
class GraphResponse<T>(val data: T?, val errors: List<com.shopify.graphql.support.Error>) {
    val hasErrors: Boolean get() = errors.isNotEmpty()
}

sealed class GraphCallResult<out T> {
    class Success<T>(val response: GraphResponse<T>) : GraphCallResult<T>()
    class Failure(val error: GraphError) : GraphCallResult<Nothing>()
}

sealed class GraphError(message: String, cause: Throwable? = null) : Exception(message, cause) {
    class NetworkError(message: String, cause: Throwable) : GraphError(message, cause)
    class HttpError(val code: Int, message: String) : GraphError(message)
    class ParseError(message: String, cause: Throwable) : GraphError(message, cause)
}

/** Retries a call, waiting delay * backoffMultiplier^(attempt-1), while retryWhen holds and fewer than maxCount attempts ran. */
class RetryHandler<T> private constructor(
    private val delayMillis: Long,
    private val backoffMultiplier: Float,
    private val maxCount: Int,
    private val retryWhen: (GraphCallResult<T>) -> Boolean
) {
    internal fun nextDelay(attempt: Int, result: GraphCallResult<T>): Long? =
        if (attempt < maxCount && retryWhen(result)) (delayMillis * Math.pow(backoffMultiplier.toDouble(), (attempt - 1).toDouble())).toLong() else null

    class Builder<T> internal constructor() {
        var backoffMultiplier: Float = 1f
        var maxCount: Int = 1
        var retryWhen: (GraphCallResult<T>) -> Boolean = { false }
    }

    companion object {
        fun <T> build(delay: Long, timeUnit: java.util.concurrent.TimeUnit, configure: Builder<T>.() -> Unit): RetryHandler<T> {
            val builder = Builder<T>().apply(configure)
            return RetryHandler(timeUnit.toMillis(delay), builder.backoffMultiplier, builder.maxCount, builder.retryWhen)
        }
    }
}
