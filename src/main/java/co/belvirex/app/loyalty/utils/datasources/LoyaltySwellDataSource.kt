/*
 * Looks up the loyalty customer for the LOYALTY_SWELL integration by building a Retrofit client
 * for the Parse server named in ConfigDataSource and calling fetchCustomerSwell with a built
 * request body. It overrides three members of BaseLoyaltyDataSource, and both ways the lookup can
 * fail end in the exception from getFetchCustomerException().
 */
package co.belvirex.app.loyalty.utils.datasources

import co.belvirex.app.loyalty.models.requests.CustomerRequest
import co.belvirex.app.loyalty.models.responses.BaseCustomerResponseResult
import co.belvirex.app.loyalty.models.responses.CustomerResponseResultSwell
import co.belvirex.app.loyalty.utils.apiservices.LoyaltyService
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.constants.BelvirexConstants
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationValues

object LoyaltySwellDataSource : BaseLoyaltyDataSource() {

    /**
     * Returns whatever IntegrationHelper gives for LOYALTY_SWELL, which may be null.
     */
    override fun getIntegration(): Integration? {
        return IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.LOYALTY_SWELL);
    }

    /**
     * Fixed at true for this data source; the getter has no condition.
     */
    override val shouldAttemptToFilterSubscriptionRewards: Boolean
        get() = true

    /**
     * A new client is created on every call, and a null authToken is sent as an empty
     * Authorization value rather than leaving that header out.
     */
    override suspend fun fetchCustomer(authToken: String?): BaseCustomerResponseResult {
        // The customer lookup needs a request body; without one the fetch fails right away.
        val request: CustomerRequest = buildCustomerRequestBody()
            ?: throw getFetchCustomerException()

        // Parse application id and mobile update headers, followed by the customer's auth token
        val service = RetrofitHelper.createClient(
            baseUrl = ConfigDataSource.getParseServer(),
            headers = listOf("X-Parse-Application-Id" to ConfigDataSource.getParseApplicationId()) +
                BelvirexConstants.mobileUpdateHeaders +
                listOf("Authorization" to authToken.orEmpty())
        ).create(LoyaltyService::class.java)

        // A response with a null result throws the same exception as a missing request body, so a
        // caller cannot tell the two failures apart.
        val result: CustomerResponseResultSwell = service
            .fetchCustomerSwell(request)
            .result
            ?: throw getFetchCustomerException()

        return result
    }
}
