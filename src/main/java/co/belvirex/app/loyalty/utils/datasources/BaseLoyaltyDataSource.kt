package co.belvirex.app.loyalty.utils.datasources

import co.belvirex.app.loyalty.models.requests.CustomerRequest
import co.belvirex.app.loyalty.models.responses.BaseCustomerResponseResult
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.integrations.Integration

/** A loyalty provider: its integration of the settings and the signed-in customer's account. */
abstract class BaseLoyaltyDataSource {

    abstract fun getIntegration(): Integration?

    abstract val shouldAttemptToFilterSubscriptionRewards: Boolean

    abstract suspend fun fetchCustomer(authToken: String?): BaseCustomerResponseResult

    /** The request for the signed-in customer, or null when nobody is signed in. */
    fun buildCustomerRequestBody(): CustomerRequest? =
        UserRepository.userEmail?.takeIf { UserRepository.isUserLoggedIn() }?.let {
            CustomerRequest(ConfigDataSource.appId, it, getIntegration()?.name)
        }

    fun getFetchCustomerException(): Exception = AsyncException.FetchFailedException("Error fetching the loyalty customer.")
}
