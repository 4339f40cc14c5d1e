/*
 * Declares the Storefront client wrapper that the data sources call. setupClient takes a shop
 * domain and key. Builder methods turn a query or mutation definition into a request scoped to a
 * country. Suspending executors run the request and return the root of the answer. Callers build a
 * request with performQueryWithCheckoutCountry and pass the result to performQuery.
 */
package co.belvirex.app.utils.dataSources.shopify.helper

import android.content.Context
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront

interface ShopifyHelperInterface {
    fun setupClient(context: Context, domain: String, key: String)

    suspend fun performQuery(
        query: Storefront.QueryRootQuery,
        retryWhen: ((GraphCallResult<out Storefront.QueryRoot?>) -> Boolean)? = null,
        maxAttempts: Int = ShopifyHelper.DEFAULT_ATTEMPTS,
        delay: Long = ShopifyHelper.DEFAULT_DELAY,
    ): Storefront.QueryRoot

    /**
     * Takes the country explicitly as a nullable string, while the checkout-country variant takes
     * no country argument.
     */
    fun performQueryWithCountryContext(countryContext: String?, queryDefinition: Storefront.QueryRootQueryDefinition): Storefront.QueryRootQuery

    fun performQueryWithCheckoutCountry(queryDefinition: Storefront.QueryRootQueryDefinition): Storefront.QueryRootQuery

    suspend fun performMutation(
        query: Storefront.MutationQuery,
        retryWhen: ((GraphCallResult<out Storefront.Mutation?>) -> Boolean)? = null,
        maxAttempts: Int = ShopifyHelper.DEFAULT_ATTEMPTS,
        delay: Long = ShopifyHelper.DEFAULT_DELAY,
    ): Storefront.Mutation

    fun performMutationWithCountryContext(countryContext: String?, queryDefinition: Storefront.MutationQueryDefinition): Storefront.MutationQuery

    fun performMutationWithCheckoutCountry(queryDefinition: Storefront.MutationQueryDefinition): Storefront.MutationQuery

    suspend fun pollCheckoutQueue(): co.belvirex.app.models.checkout.polling.QueuePollResponseInfo
}
