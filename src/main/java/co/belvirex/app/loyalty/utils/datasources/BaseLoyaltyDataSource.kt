/*
 * Base for a loyalty provider's data access: a subclass supplies the integration, the customer
 * fetch and the subscription-reward flag, and the shared methods call the platform's loyalty cloud
 * functions with a request built for the signed-in customer. Each public call asks service() for a
 * Retrofit client aimed at the Parse server, sends the request and unwraps the function's result.
 * With nobody signed in, the call throws the fetch-customer exception. A missing result throws a
 * null-data exception.
 */
package co.belvirex.app.loyalty.utils.datasources

import co.belvirex.app.loyalty.models.requests.CustomerRequest
import co.belvirex.app.loyalty.models.requests.RedeemRequest
import co.belvirex.app.loyalty.models.responses.BaseCustomerResponseResult
import co.belvirex.app.loyalty.models.responses.CheckRedemptionResult
import co.belvirex.app.loyalty.models.responses.RedeemCodeResponseResult
import co.belvirex.app.loyalty.utils.apiservices.LoyaltyService
import co.belvirex.app.models.loyalty.Reward
import co.belvirex.app.utils.constants.BelvirexConstants
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.integrations.Integration

/**
 * A loyalty provider: its integration of the settings and the signed-in customer's account; its rewards, checked,
 * redeemed through the platform's loyalty cloud functions for the provider.
 */
abstract class BaseLoyaltyDataSource {

    /**
     * Its name goes into every customer request; when it is null the request carries a null name.
     */
    abstract fun getIntegration(): Integration?

    abstract val shouldAttemptToFilterSubscriptionRewards: Boolean

    abstract suspend fun fetchCustomer(authToken: String?): BaseCustomerResponseResult

    /** The request for the signed-in customer, or null when nobody is signed in. */
    fun buildCustomerRequestBody(): CustomerRequest? =
        UserRepository.userEmail?.takeIf { UserRepository.isUserLoggedIn() }?.let {
            // Both checks count: a stored email alone gives no request while isUserLoggedIn is
            // false.
            CustomerRequest(ConfigDataSource.appId, it, getIntegration()?.name)
        }

    /**
     * Thrown by customerRequest when there is no signed-in customer; it is public, so subclasses
     * can throw the same one.
     */
    fun getFetchCustomerException(): Exception = AsyncException.FetchFailedException("Error fetching the loyalty customer.")

    /**
     * A null result or null products list throws, while an empty list is returned as is; the
     * client is built before the customer request is checked.
     */
    suspend fun fetchRedeemOptions(authToken: String?): List<Reward> =
        service(authToken).fetchRedeemOptions(customerRequest()).result?.products ?: throw noAnswer()

    suspend fun checkRedemption(authToken: String?): CheckRedemptionResult =
        service(authToken).checkRedemption(customerRequest()).result ?: throw noAnswer()

    suspend fun redeemPoints(authToken: String?, reward: Reward): RedeemCodeResponseResult {
        // Here the customer request is built first, so a signed-out user throws before any client
        // is created.
        val customer = customerRequest()
        // The redeem request copies the customer's app id, email and loyalty type and adds the
        // chosen reward's id.
        return service(authToken).redeemPoints(RedeemRequest(customer.appId, customer.email, customer.loyaltyType, reward.id)).result
            ?: throw noAnswer()
    }

    private fun noAnswer() = AsyncException.NullDataException("The loyalty provider gave no answer.")

    private fun customerRequest() = buildCustomerRequestBody() ?: throw getFetchCustomerException()

    /**
     * Headers go in this order: the app id, the mobile update headers, then Authorization. A null
     * token is sent as an empty Authorization value.
     */
    private fun service(authToken: String?) = RetrofitHelper.createClient(
        baseUrl = ConfigDataSource.getParseServer(),
        headers = listOf("X-Parse-Application-Id" to ConfigDataSource.getParseApplicationId()) +
            BelvirexConstants.mobileUpdateHeaders +
            listOf("Authorization" to authToken.orEmpty())
    ).create(LoyaltyService::class.java)
}
