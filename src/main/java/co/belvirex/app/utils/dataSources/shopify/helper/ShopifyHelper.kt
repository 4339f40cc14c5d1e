/*
 * Runs Storefront GraphQL queries and mutations through one shared GraphClient and copes with the
 * store's checkout queue throttling. setupClient must run first; until then client is null and
 * performGraphCall throws "GraphCall must not be null". The interceptor and pollCheckoutQueue
 * share three mutable fields. A 429 response stores the queue token and poll URL, each poll renews
 * the token, and a completed poll sets a turn token that the interceptor attaches to the next
 * request only. The country-context builders add an @inContext directive from a country code and
 * the device language.
 */
package co.belvirex.app.utils.dataSources.shopify.helper

import android.content.Context

import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableGraphCallAdapter
import co.belvirex.app.utils.helpers.SuspendAsyncHelper
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository

import co.belvirex.commondomain.featureflags.FeatureFlagRepository

import com.bugsnag.android.performance.okhttp.BugsnagPerformanceOkhttp
import com.shopify.buy3.GraphCall
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.GraphClient
import com.shopify.buy3.RetryHandler
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.AbstractResponse
import com.shopify.graphql.support.Directive

import java.util.Locale
import java.util.concurrent.TimeUnit

import co.belvirex.app.models.checkout.polling.QueuePollRequest
import co.belvirex.app.models.checkout.polling.QueuePollResponseData
import co.belvirex.app.models.checkout.polling.QueuePollResponseInfo
import co.belvirex.app.models.checkout.polling.QueuePollTokenVariable
import co.belvirex.app.utils.sealeds.exceptions.CheckoutCreationException
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object ShopifyHelper : ShopifyHelperInterface {

    /**
     * Passed as backoffMultiplier to every RetryHandler built in buildRetryHandler.
     */
    private const val DEFAULT_MULTIPLIER = 1.2f
    /**
     * Delays are in milliseconds; DEFAULT_DELAY and DEFAULT_ATTEMPTS are the parameter defaults of
     * buildRetryHandler, though its one caller here passes both explicitly.
     */
    const val DEFAULT_DELAY: Long = 500L
    const val DEFAULT_ATTEMPTS = 10
    const val MAX_ATTEMPTS_LOW = 10
    const val MAX_ATTEMPTS_HIGH = 30
    const val LONG_DELAY: Long = 5000L
    const val SHORT_DELAY: Long = 2000L

    /**
     * Replaced on each setupClient call; every query and mutation goes through whichever client
     * was built last.
     */
    private var client: GraphClient? = null

    /**
     * Applied only when the Bugsnag performance flag is on; otherwise the builder keeps OkHttp's
     * own timeouts.
     */
    private const val SHOPIFY_HTTP_CONNECTION_TIME_OUT_MS = 10000L
    private const val SHOPIFY_HTTP_READ_WRITE_TIME_OUT_MS = 20000L

    /**
     * Trim Shopify listing array parameter to hardcoded shopify limit
     */
    fun <T>trimInputArrayToShopLimit(ids: List<T>): List<T> {
        // Keeps the first 250 items; shorter lists, including empty ones, come back whole.
        return ids.take(250)
    }

    fun requestLimit(limit: Int): Int {
        // Clamps only from above: 300 gives 250 and 100 stays 100, while zero or negative limits
        // pass through unchanged.
        return if (limit > 250) 250 else limit
    }

    // region Setup Client
    override fun setupClient(context: Context, domain: String, key: String) {
        // The feature flag is read once here, so changing it later has no effect on timeouts or
        // the event listener until setupClient runs again.
        client = GraphClient.build(context, domain, key) {
            // The queue interceptor is added whether or not the flag is on.
            httpClient = OkHttpClient.Builder().addInterceptor(checkoutQueueInterceptor).apply {
                // With Bugsnag performance enabled, use a dedicated client carrying the Bugsnag event listener
                if (FeatureFlagRepository.isBugsnagPerformanceEnabled) {
                    connectTimeout(SHOPIFY_HTTP_CONNECTION_TIME_OUT_MS, TimeUnit.MILLISECONDS)
                        .readTimeout(SHOPIFY_HTTP_READ_WRITE_TIME_OUT_MS, TimeUnit.MILLISECONDS)
                        .writeTimeout(SHOPIFY_HTTP_READ_WRITE_TIME_OUT_MS, TimeUnit.MILLISECONDS)
                        .eventListener(BugsnagPerformanceOkhttp())
                }
            }.build()
        }
    }

    // endregion

    // region Checkout queue

    private const val HTTP_TOO_MANY_REQUESTS = 429
    private const val POLL_COMPLETE = "PollComplete"
    private const val CHECKOUT_QUEUE_TOKEN_HEADER = "X-Checkout-Queue-Token"
    /**
     * The GraphQL text behind QueuePollRequest; pollCheckoutQueue supplies its queueToken variable
     * from checkoutQueueToken.
     */
    private const val QUEUE_POLL_QUERY = "query poll(\$queueToken: String!) { poll(token: \$queueToken) { __typename " +
        "... on PollContinue { token pollAfter } ... on PollComplete { token } } }"

    /** The store's checkout queue token (given with a throttled answer, 429), renewed by each poll. */
    private var checkoutQueueToken: String? = null
    /**
     * Set together with checkoutQueueToken on every 429, so it is non-null whenever a token has
     * been stored.
     */
    private var checkoutQueuePollUrl: HttpUrl? = null

    /** The token of the checkout whose turn it is (the poll completed), sent with the request made again. */
    private var checkoutQueueTurnToken: String? = null

    /** A throttled answer gives the queue token; at its turn, the token goes with the next request. */
    private val checkoutQueueInterceptor = Interceptor { chain ->
        val request = checkoutQueueTurnToken?.let { chain.request().newBuilder().header(CHECKOUT_QUEUE_TOKEN_HEADER, it).build() } ?: chain.request()
        // The response is checked after the request has been sent, so the stored token and URL
        // only affect later calls.
        chain.proceed(request).also { response ->
            if (response.code == HTTP_TOO_MANY_REQUESTS) {
                // If the throttled response lacks the header, this stores null, and the next
                // pollCheckoutQueue throws CheckoutThrottleQueueTokenNotFound.
                checkoutQueueToken = response.header(CHECKOUT_QUEUE_TOKEN_HEADER)
                // The absolute path replaces the request's whole path but keeps its scheme, host
                // and port, so polls go to the same store host.
                checkoutQueuePollUrl = request.url.resolve("/queue/poll")
            }
            // Checks the request actually sent, so any request carrying the header clears the turn
            // token, even one a caller had set. This makes the turn token go out once only.
            if (request.header(CHECKOUT_QUEUE_TOKEN_HEADER) != null) checkoutQueueTurnToken = null
        }
    }

    /** Polls the store's checkout queue (its /queue/poll) with the queue token, keeping the token it answers. */
    override suspend fun pollCheckoutQueue(): QueuePollResponseInfo = withContext(Dispatchers.IO) {
        // Fails unless a 429 with a queue token has been seen since start-up.
        val token = checkoutQueueToken ?: throw CheckoutCreationException.CheckoutThrottleQueueTokenNotFound()
        val body = Gson().toJson(QueuePollRequest(QUEUE_POLL_QUERY, QueuePollTokenVariable(token)))
        try {
            // Uses a fresh plain OkHttpClient, so the poll skips the queue interceptor, the custom
            // timeouts and the Bugsnag listener.
            OkHttpClient().newCall(Request.Builder().url(checkoutQueuePollUrl!!).post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { response ->
                if (!response.isSuccessful) throw CheckoutCreationException.CheckoutThrottleQueueFailure("HTTP ${response.code}")
                // The poll object itself is the function's result; also only records its tokens.
                Gson().fromJson(response.body?.string(), QueuePollResponseData::class.java).data.poll.also { poll ->
                    poll.token?.let { checkoutQueueToken = it }
                    // Only a PollComplete answer sets the turn token; a PollContinue only renews
                    // the queue token.
                    if (poll.typeName == POLL_COMPLETE) checkoutQueueTurnToken = poll.token
                }
            }
        } catch (e: IOException) {
            // Only IOException is wrapped; a Gson parse error or a missing data field propagates
            // as it is.
            throw CheckoutCreationException.CheckoutThrottleQueueFailure(e.message)
        }
    }

    // endregion

    // region Query

    override suspend fun performQuery(
        query: Storefront.QueryRootQuery,
        retryWhen: ((GraphCallResult<out Storefront.QueryRoot?>) -> Boolean)?,
        maxAttempts: Int,
        delay: Long,
    ): Storefront.QueryRoot = SuspendAsyncHelper.runCancellableRequestAsSuspendAsync { success, failure ->
        buildCancellableGraphCall(client?.queryGraph(query), maxAttempts, delay, retryWhen, success, failure)
    }

    /**
     * A null countryContext makes inContextDirective fall back to the currently selected country.
     */
    override fun performQueryWithCountryContext(
        countryContext: String?,
        queryDefinition: Storefront.QueryRootQueryDefinition
    ): Storefront.QueryRootQuery = Storefront.query(listOf(inContextDirective(countryContext)), queryDefinition)

    /**
     * Scopes the query to the checkout's shipping country.
     */
    override fun performQueryWithCheckoutCountry(queryDefinition: Storefront.QueryRootQueryDefinition): Storefront.QueryRootQuery {
        return performQueryWithCountryContext(
            CheckoutRepository.getCheckoutShippingCountryCode(),
            queryDefinition
        )
    }

    // endregion

    // region Mutation

    override suspend fun performMutation(
        query: Storefront.MutationQuery,
        retryWhen: ((GraphCallResult<out Storefront.Mutation?>) -> Boolean)?,
        maxAttempts: Int,
        delay: Long,
    ): Storefront.Mutation = SuspendAsyncHelper.runCancellableRequestAsSuspendAsync { success, failure ->
        buildCancellableGraphCall(client?.mutateGraph(query), maxAttempts, delay, retryWhen, success, failure)
    }

    override fun performMutationWithCountryContext(
        countryContext: String?,
        queryDefinition: Storefront.MutationQueryDefinition
    ): Storefront.MutationQuery {
        return Storefront.mutation(listOf(inContextDirective(countryContext)), queryDefinition)
    }

    /**
     * Scopes the mutation to the checkout's shipping country.
     */
    override fun performMutationWithCheckoutCountry(queryDefinition: Storefront.MutationQueryDefinition): Storefront.MutationQuery {
        return performMutationWithCountryContext(
            CheckoutRepository.getCheckoutShippingCountryCode(),
            queryDefinition
        )
    }
    // endregion

    // region Helpers

    private fun <T: AbstractResponse<T>> buildCancellableGraphCall(
            graphCall: GraphCall<T>?,
            maxAttempts: Int,
            delay: Long,
            retryWhen: ((GraphCallResult<out T?>) -> Boolean)?,
            success: (T) -> Unit,
            failure: (Exception) -> Unit
    ): CancellableGraphCallAdapter<T>{
        // performGraphCall enqueues the call at once, and the adapter wraps the already running
        // call so it can be cancelled.
        val call = performGraphCall(
            graphCall,
            buildRetryHandler(maxAttempts, delay, retryWhen = retryWhen),
            success = success,
            failure = failure
        )
        return CancellableGraphCallAdapter(call)
    }

    /**
     * Returns null when retryWhen is null, and then the call is enqueued with no retries at all.
     */
    private fun <T: AbstractResponse<T>> buildRetryHandler(
        maxAttempts: Int = DEFAULT_ATTEMPTS,
        delay: Long = DEFAULT_DELAY,
        timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
        multiplier: Float = DEFAULT_MULTIPLIER,
        retryWhen: ((GraphCallResult<out T?>) -> Boolean)?
    ): RetryHandler<T>? = retryWhen?.let { condition ->
        RetryHandler.build(
                delay = delay,
                timeUnit = timeUnit
        ) {
            backoffMultiplier = multiplier
            // maxAttempts becomes the handler's maxCount; retryWhen decides, result by result,
            // whether to try again.
            maxCount = maxAttempts
            this.retryWhen = condition
        }
    }

    private fun <T: AbstractResponse<T>> performGraphCall(
        graphCall: GraphCall<T>?,
        retryHandler: RetryHandler<T>?,
        success: (T) -> Unit,
        failure: (Exception) -> Unit,
    ): GraphCall<T> {
        // Both branches route the final result through enqueueGraphCall, so callers see one
        // success or one failure either way.
        return if (retryHandler != null) {
            graphCall?.enqueue(retryHandler = retryHandler) {
                enqueueGraphCall(it, success, failure)
            } ?: throw Exception("Error: GraphCall must not be null")
        } else {
            graphCall?.enqueue {
                enqueueGraphCall(it, success, failure)
            } ?: throw Exception("Error: GraphCall must not be null")
        }
    }

    private fun <T: AbstractResponse<T>> enqueueGraphCall(
        graphCallResult: GraphCallResult<out T?>,
        success: (T) -> Unit,
        failure: (Exception) -> Unit
    ) {
        // An exception thrown by the success callback itself is also caught and passed to failure.
        try {
            success(getGraphCallResult(graphCallResult))
        } catch (e: Exception) {
            failure(e)
        }
    }

    /**
     * A Failure rethrows its own error; a Success with null data becomes a generic Exception, so
     * success never receives null.
     */
    private fun <T: AbstractResponse<T>> getGraphCallResult(graphCallResult: GraphCallResult<out T?>): T = when(graphCallResult) {
        is GraphCallResult.Failure -> throw graphCallResult.error
        is GraphCallResult.Success -> graphCallResult.response.data ?: throw Exception("Error: GraphCallResult response data is null")
    }

    private fun inContextDirective(countryISOCode: String? = null): Directive {
        // buyer identity context for identifying the shopify market
        val inContextDirective = Storefront.InContextDirective()
        // valueOf throws for any code that is not exactly an enum constant name, such as lowercase
        // "us", and nothing here catches it, unlike the language lookup.
        inContextDirective.country = Storefront.CountryCode.valueOf(countryISOCode ?: MultiCurrencyRepository.getCurrentSelectedCountry())

        var language: Storefront.LanguageCode? = null
        try {
            // The locale's language "en" becomes "EN" and maps to LanguageCode.EN; an unknown
            // language leaves language null rather than failing.
            language = Storefront.LanguageCode.valueOf(Locale.getDefault().language.uppercase(Locale.ROOT))
        } catch (e: Exception) {}

        inContextDirective.language = language

        return inContextDirective
    }
    // endregion
}
