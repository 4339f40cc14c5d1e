/*
 * Each network call posts to one named Recharge cloud function with a JSON body built by params,
 * then unwraps the result field. The two fetch calls refresh in-memory caches, which the getLocal
 * methods return without a request. Calls that return one subscription patch it into the cached
 * list by id. The state lives in the object, so every caller shares it for the life of the
 * process.
 */
package co.belvirex.app.utils.repositories.subscriptions

import co.belvirex.app.models.recharge.ChargesAndSubscriptions
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.models.recharge.requests.SubscriptionRequest
import co.belvirex.app.models.recharge.requests.UpdateSubscriptionRequest
import co.belvirex.app.utils.constants.BelvirexConstants
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.integrations.IntegrationValues
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The customer's Recharge subscriptions, through the platform's Parse cloud functions `integrations_recharge_*`
 * (the customer: the Shopify customer token with its raw id, or the platform token); keeps the last subscriptions and addresses it got.
 */
object SubscriptionsRepository : SubscriptionsRepositoryInterface {

    /**
     * Null until fetchChargesAndSubscriptions succeeds. subscriptionCall only replaces entries
     * already present, so a null cache stays null.
     */
    private var subscriptions: List<Subscription>? = null
    /**
     * Set only by fetchCustomer. createAddress and updateAddress leave it as it was.
     */
    private var addresses: List<BelvirexAddress> = emptyList()

    /**
     * Unwraps the cloud function's answer {"result": ...}. result is null when that field is
     * absent.
     */
    private class Result<T>(@Expose @SerializedName("result") val result: T? = null)

    /**
     * One path template serves every function, and the name fills it in: skipCharge posts to
     * functions/integrations_recharge_skipCharge. The methods differ only in their result type.
     */
    private interface RechargeService {
        @POST("functions/integrations_recharge_{name}")
        suspend fun addresses(@Path("name") name: String, @Body params: JsonObject): Result<List<BelvirexAddress>>

        @POST("functions/integrations_recharge_{name}")
        suspend fun chargesAndSubscriptions(@Path("name") name: String, @Body params: JsonObject): Result<ChargesAndSubscriptions>

        @POST("functions/integrations_recharge_{name}")
        suspend fun subscription(@Path("name") name: String, @Body params: JsonObject): Result<Subscription>

        @POST("functions/integrations_recharge_{name}")
        suspend fun address(@Path("name") name: String, @Body params: JsonObject): Result<BelvirexAddress>
    }

    /**
     * A getter, so each call builds a new client and reads the auth token at that moment. With no
     * token, the Authorization header is sent as an empty string.
     */
    private val service
        get() = RetrofitHelper.createClient(
            baseUrl = ConfigDataSource.getParseServer(),
            headers = listOf("X-Parse-Application-Id" to ConfigDataSource.getParseApplicationId()) +
                BelvirexConstants.mobileUpdateHeaders +
                listOf("Authorization" to (BelvirexUserRepository.authToken ?: ""))
        ).create(RechargeService::class.java)

    /**
     * Every body carries the app id and the integration. When a customer is signed in, the body
     * also carries the customer's raw id and token.
     */
    private fun params(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        addProperty("appId", ConfigDataSource.appId)
        addProperty("integration", IntegrationValues.RECHARGE.value)
        UserRepository.belvirexCustomer?.let {
            // Keeps the text after the last slash, so an id a/b/42 is sent as 42. An id without a
            // slash is sent whole.
            addProperty("customerRawId", it.id.substringAfterLast('/'))
            addProperty("customerToken", it.userToken.token)
        }
        // Numbers go in as JSON numbers. Other values, including request objects, become JSON
        // trees through a default Gson, and null becomes JSON null. These pairs are added after
        // the base fields, so a pair with the same key replaces that field.
        pairs.forEach { (key, value) -> if (value is Number) addProperty(key, value) else add(key, com.google.gson.Gson().toJsonTree(value)) }
    }

    /**
     * A null result throws IllegalStateException naming the function. On success, the returned
     * subscription replaces the cached one with the same id, and an id missing from the cache is
     * not added.
     */
    private suspend fun subscriptionCall(name: String, vararg pairs: Pair<String, Any?>): Subscription =
        checkNotNull(service.subscription(name, params(*pairs)).result) { "Recharge $name gave no subscription" }.also { updated ->
            subscriptions = subscriptions?.map { if (it.id == updated.id) updated else it }
        }

    /**
     * A missing result counts as no addresses and still overwrites the cache.
     */
    override suspend fun fetchCustomer(): List<BelvirexAddress> =
        service.addresses("getAddresses", params()).result.orEmpty().also { addresses = it }

    /**
     * Throws IllegalStateException when there is no result, leaving the cache unchanged.
     */
    override suspend fun fetchChargesAndSubscriptions(): ChargesAndSubscriptions =
        checkNotNull(service.chargesAndSubscriptions("getChargesAndSubscriptions", params()).result).also {
            // Replaces the whole cache.
            subscriptions = it.subscriptions
        }

    override fun getLocalSubscriptions() = subscriptions

    override fun getLocalAddresses() = addresses

    override suspend fun getSubscription(id: Int) = subscriptionCall("getSubscription", "subscriptionId" to id)

    /**
     * Sends the subscription part of a request built from the id and the given request, under the
     * key data.
     */
    override suspend fun updateSubscription(id: Int, request: SubscriptionRequest) =
        subscriptionCall("updateSubscription", "subscriptionId" to id, "data" to UpdateSubscriptionRequest(id, request).subscription)

    override suspend fun skipCharge(chargeId: Int, subscriptionId: Int) =
        subscriptionCall("skipCharge", "chargeId" to chargeId, "subscriptionId" to subscriptionId)

    override suspend fun unskipCharge(chargeId: Int, subscriptionId: Int) =
        subscriptionCall("unskipCharge", "chargeId" to chargeId, "subscriptionId" to subscriptionId)

    override suspend fun activateSubscription(id: Int) = subscriptionCall("activateSubscription", "subscriptionId" to id)

    /**
     * Calls the cancelSubscription function.
     */
    override suspend fun deactivateSubscription(id: Int) = subscriptionCall("cancelSubscription", "subscriptionId" to id)

    override suspend fun createAddress(address: BelvirexAddress) = addressCall("createAddress", address)

    override suspend fun updateAddress(address: BelvirexAddress) = addressCall("updateAddress", address)

    /**
     * Sends the address under the key address. A null result throws, and the returned address is
     * not cached.
     */
    private suspend fun addressCall(name: String, address: BelvirexAddress) =
        checkNotNull(service.address(name, params("address" to address)).result) { "Recharge $name gave no address" }
}
