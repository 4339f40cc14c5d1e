/*
 * Wraps each customer account call as a Storefront query or mutation and turns the payload into an
 * app model or a UserException. Mutations go through mutate. The token, sign-up and recovery
 * payloads pass through throwUserErrors, which throws the first customer user error's message.
 * fetchCustomer requests the custom block metafields plus the opt-out metafield, separates the
 * opt-out value, and reads a boolean from its JSON. updateDataOptOut writes that JSON back through
 * a separate Retrofit call.
 */
package co.belvirex.app.utils.dataSources.shopify.user

import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.commerce.BelvirexMetafieldValue
import co.belvirex.commondomain.commerce.BelvirexOrder
import co.belvirex.commondomain.commerce.UserToken
import co.belvirex.commondomain.models.Metafield
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.shopify.buy3.Storefront
import org.joda.time.DateTime
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The shopper's Shopify customer account over the Storefront API: access tokens (password or Multipass), the
 * customer with its metafields, its orders, sign up and password recovery. The data opt-out metafield, which the
 * Storefront API can't write, is set through the platform's cloud function.
 */
object ShopifyUserDataSource {

    private val shopifyHelper: ShopifyHelperInterface = ShopifyHelper
    /**
     * At most 50 orders are read, each with at most 25 line item titles, and no further pages are
     * requested.
     */
    private const val ORDERS_PAGE_SIZE = 50
    private const val LINE_ITEMS_PAGE_SIZE = 25

    /**
     * Retrofit interface for the cloud function call; the map is sent as the request body, and the
     * callers here ignore the returned map.
     */
    interface CustomerMetafieldService {
        @POST("functions/admin_setCustomerMetafield")
        suspend fun setCustomerMetafield(@Body params: Map<String, String?>): Map<String, Any?>
    }

    /**
     * A null email or password becomes an empty string, so the request is still sent and the API's
     * user errors decide the outcome; returns the token and its expiry.
     */
    suspend fun authenticateUser(email: String?, password: String?): Pair<String, DateTime> =
        accessToken(mutate { it.customerAccessTokenCreate(Storefront.CustomerAccessTokenCreateInput(email.orEmpty(), password.orEmpty()), ::tokenFields) }
            .customerAccessTokenCreate)

    /**
     * A null Multipass token is sent as an empty string and handled by the same error and token
     * checks.
     */
    suspend fun authenticateUser(multipassToken: String?): Pair<String, DateTime> =
        accessToken(mutate { it.customerAccessTokenCreateWithMultipass(multipassToken.orEmpty(), ::tokenFields) }.customerAccessTokenCreateWithMultipass)

    /**
     * Throws on the first user error; on success it returns nothing and creates no access token.
     */
    suspend fun createCustomer(firstName: String?, lastName: String?, email: String?, password: String?) {
        val input = Storefront.CustomerCreateInput(email.orEmpty(), password.orEmpty()).setFirstName(firstName).setLastName(lastName)
        throwUserErrors(mutate { it.customerCreate(input) { p -> p.customer { }.customerUserErrors(::errorFields) } }.customerCreate)
    }

    suspend fun resetPassword(email: String?) {
        throwUserErrors(mutate { it.customerRecover(email.orEmpty()) { p -> p.customerUserErrors(::errorFields) } }.customerRecover)
    }

    /**
     * Returns null when the token finds no customer.
     */
    suspend fun fetchCustomer(userToken: UserToken, dataOptOutMetafield: Metafield.DataOptOutMetafield?): BelvirexCustomer? {
        val identifiers = (MetafieldRepository.getCustomBlockCustomerMetafields() + listOfNotNull(dataOptOutMetafield))
            .map { Storefront.HasMetafieldsIdentifier(it.namespace, it.key) }
        val customer = shopifyHelper.performQuery(Storefront.query { root ->
            root.customer(userToken.token) { c ->
                c.email().firstName().lastName().metafields(identifiers) { it.namespace().key().value() }
            }
        }).customer ?: return null
        // Metafields that aren't set on the customer come back as null entries and are dropped.
        val values = customer.metafields.filterNotNull()
            .map { BelvirexMetafieldValue(it.key, it.namespace, it.value, it.id?.toString()) }
        // Finds the opt-out value by namespace and key; it is null when no opt-out metafield was
        // passed or the customer has no value for it.
        val optOut = dataOptOutMetafield?.let { field -> values.find { it.namespace == field.namespace && it.key == field.key } }
        // The opt-out value is removed from the custom block list by equality, so it appears only
        // as dataOptOutMetafield. hasOptedOut parses that value as a JSON object, takes the
        // primitive under the configured key, and lets the field config turn it into a boolean.
        // With no value it is false, and a value that isn't a JSON object makes parsing throw.
        return BelvirexCustomer(
            id = customer.id.toString(),
            email = customer.email.orEmpty(),
            userToken = userToken,
            firstName = customer.firstName,
            lastName = customer.lastName,
            customBlockMetafields = values - listOfNotNull(optOut).toSet(),
            dataOptOutMetafield = optOut,
            hasOptedOut = optOut?.value?.let { value ->
                dataOptOutMetafield.jsonFieldConfig.readValueFromJson(
                    JsonParser.parseString(value).asJsonObject.getAsJsonPrimitive(dataOptOutMetafield.jsonFieldConfig.key.orEmpty())
                )
            } ?: false
        )
    }

    /**
     * Returns an empty list when the token finds no customer.
     */
    suspend fun fetchOrders(token: String): List<BelvirexOrder> =
        shopifyHelper.performQuery(Storefront.query { root ->
            root.customer(token) { c ->
                c.orders(ORDERS_PAGE_SIZE) { orders ->
                    orders.nodes { o ->
                        o.processedAt().statusUrl().totalPrice { it.amount().currencyCode() }
                            .lineItems(LINE_ITEMS_PAGE_SIZE) { items -> items.nodes { it.title() } }
                    }
                }
            }
        }).customer?.orders?.nodes.orEmpty().map { order ->
            BelvirexOrder(
                processedAt = order.processedAt,
                lineItemTitles = order.lineItems.nodes.map { it.title }.toMutableList(),
                totalPrice = order.totalPrice.amountAsDecimal,
                currencyIsoCode = order.totalPrice.currencyCode.toString(),
                statusUrl = order.statusUrl
            )
        }

    /** Sets the customer's opt-out metafield: its JSON value with the configured field set to [optedOut]. */
    suspend fun updateDataOptOut(optOut: Metafield.DataOptOutMetafield, user: BelvirexCustomer, token: String, optedOut: Boolean) {
        // Starts from the customer's current opt-out JSON, or an empty object, and replaces only
        // the configured key, so other keys are kept. For example, {"a":1} with key "optOut"
        // becomes {"a":1,"optOut":<config value for optedOut>}.
        val value = (user.dataOptOutMetafield?.value?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()).apply {
            add(optOut.jsonFieldConfig.key.orEmpty(), Gson().toJsonTree(optOut.jsonFieldConfig.getValueForBoolean(optedOut)))
        }
        // Creates a new Retrofit client on each call against the configured Parse server, with the
        // application id header, and sends the whole JSON as a string together with the customer's
        // id and token.
        RetrofitHelper.createClient(ConfigDataSource.parseServer, listOf("X-Parse-Application-Id" to ConfigDataSource.parseApplicationId))
            .create(CustomerMetafieldService::class.java)
            .setCustomerMetafield(
                mapOf(
                    "appId" to ConfigDataSource.appId,
                    "customerId" to user.id,
                    "customerToken" to token,
                    "namespace" to optOut.namespace,
                    "key" to optOut.key,
                    "value" to value.toString()
                )
            )
    }

    /**
     * Wraps the definition in a mutation and runs it through performMutation with the default
     * attempts and delay.
     */
    private suspend fun mutate(definition: (Storefront.MutationQuery) -> Unit): Storefront.Mutation =
        shopifyHelper.performMutation(Storefront.mutation { definition(it) })

    /**
     * Selects the token and its expiry alongside the user errors, which accessToken checks first.
     */
    private fun tokenFields(payload: Storefront.CustomerPayloadQuery) {
        payload.customerAccessToken { it.accessToken().expiresAt() }.customerUserErrors(::errorFields)
    }

    /**
     * Selects field, message and code for each error; only the message is read here.
     */
    private fun errorFields(error: Storefront.CartUserErrorQuery) {
        error.field().message().code()
    }

    private fun throwUserErrors(payload: Storefront.CustomerPayload?) {
        // Only the first error is thrown; a null payload or an empty error list throws nothing.
        payload?.customerUserErrors?.firstOrNull()?.let { throw UserException(it.message) }
    }

    private fun accessToken(payload: Storefront.CustomerPayload?): Pair<String, DateTime> {
        throwUserErrors(payload)
        // When there are no errors but also no token, throws a UserException without a message.
        val token = payload?.customerAccessToken ?: throw UserException()
        return Pair(token.accessToken, token.expiresAt)
    }
}
