/*
 * Keeps the Belvirex auth token for the signed-in customer and exposes whether one is present as
 * live data. identifyUser sends the current app id, the customer's id and token, and the store's
 * Shopify key and URL to the Parse server, stores the returned token and reports it through
 * callbacks, while the suspend overload wraps that callback version. deleteUser builds the same
 * client with the same headers. Writes to authToken are what keep the stored token and the live
 * data in step.
 */
package co.belvirex.app.utils.repositories.tapcartuser

import androidx.lifecycle.MutableLiveData
import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableCallAdapter
import co.belvirex.app.utils.constants.BelvirexConstants
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.helpers.SuspendAsyncHelper
import co.belvirex.app.utils.helpers.runCall
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.services.BelvirexUserService
import co.belvirex.app.utils.sealeds.exceptions.AuthenticationException
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.generics.suspendingSafeLet

object BelvirexUserRepository : BelvirexUserRepositoryInterface {

    private val appSwitchRepository = AppSwitchRepository()
    /**
     * One shared instance is reported for every failure that has no throwable of its own: a
     * missing customer or config, a null returned token, or a null error from the call.
     */
    internal val defaultException = AuthenticationException.IdentifyCustomerException()

    /**
     * postValue sets the first value asynchronously, so reading value right after the object is
     * created can still give null.
     */
    override val isUserIdentifiedLiveData: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>().apply { postValue(!authToken.isNullOrBlank()) }

    /**
     * There is no backing field, so each read and write goes to preferences and the token outlives
     * the process.
     */
    override var authToken: String?
        get() = PreferencesHelper.getInstance().belvirexAuthToken
        set(value) {
            PreferencesHelper.getInstance().belvirexAuthToken = value

            // postValue lets this setter run off the main thread, as it does when called from the
            // network response callback.
            isUserIdentifiedLiveData.postValue(!value.isNullOrBlank())
        }

    /**
     * Every throwable from the wrapped callback call is logged and mapped to null instead of being
     * rethrown, whereas deleteUser rethrows.
     */
    override suspend fun identifyUser(): String? {
        return try {
            SuspendAsyncHelper.runCancellableRequestAsSuspendAsync(
                ::identifyUser
            ) as String?
        } catch (throwable: Throwable) {
            LogHelper.logError(LogHelper.getTAG(this), "Call to auth_identifyUser failed", throwable)
            null
        }
    }

    /**
     * When the customer, the Shopify API key or the store is null, no request is sent: failure
     * receives defaultException, and CancellableCallAdapter wraps null. Otherwise the request
     * carries the customer's token, with its expiration as a string in sessionToken.
     */
    override fun identifyUser(
        success: ((String) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableRequest = appSwitchRepository.getCurrentAppId().let { appId ->
        UserRepository.belvirexCustomer.safeLet(
            BelvirexConfiguration.app?.shopifyApiKey,
            BelvirexConfiguration.app?.shopifyStore
        ) { customer, shopifyApiKey, shopifyStore ->
            RetrofitHelper.createClient(
                ConfigDataSource.parseServer,
                listOf("X-Parse-Application-Id" to ConfigDataSource.parseApplicationId) +
                        BelvirexConstants.mobileUpdateHeaders +
                        listOf("X-Shopify-Api-Version" to "2024-04")
            )
                .create(BelvirexUserService::class.java)
                .identifyUser(
                    appId = appId,
                    customerRawId = RawIdHelper.toCustomerId(customer.id),
                    customerToken = customer.userToken.token,
                    sessionToken = customer.userToken.getExpiration().toString(),
                    shopifyAPIKey = shopifyApiKey,
                    shopifyURL = shopifyStore
                ).runCall(
                    {
                        // The value goes through the setter, which saves it and updates the live
                        // data, and the next line reads it back from preferences.
                        authToken = it.authToken

                        // Without a success callback the failure callback is reported instead
                        authToken?.let { token -> success?.invoke(token) }
                            ?: failure?.invoke(defaultException)
                    },
                    { failure?.invoke(it ?: defaultException) }
                )
        } ?: run {
            failure?.invoke(defaultException)
            null
        }
    }.run { CancellableCallAdapter(this) }

    override fun clear() {
        // Only the flag is reset, and the stored token stays in preferences, so authToken still
        // returns it. Setting value directly means this must run on the main thread.
        isUserIdentifiedLiveData.value = false
    }

    /**
     * Unlike identifyUser, this needs no store URL and returns nothing, and the request runs only
     * when both the customer and the API key are present.
     */
    override suspend fun deleteUser() {
        try {
            appSwitchRepository.getCurrentAppId().let { appId ->
                UserRepository.belvirexCustomer.suspendingSafeLet(
                    BelvirexConfiguration.app?.shopifyApiKey
                ) { customer, shopifyApiKey ->
                    RetrofitHelper.createClient(
                        ConfigDataSource.parseServer,
                        listOf("X-Parse-Application-Id" to ConfigDataSource.parseApplicationId) +
                                BelvirexConstants.mobileUpdateHeaders +
                                listOf("X-Shopify-Api-Version" to "2024-04")
                    )
                        .create(BelvirexUserService::class.java)
                        .deleteUser(
                            appId = appId,
                            customerRawId = RawIdHelper.toCustomerId(customer.id),
                            customerToken = customer.userToken.token,
                            shopifyAPIKey = shopifyApiKey
                        )
                }
            }
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), "Call to admin_deleteUser failed", e)
            // The exception is rethrown after logging so the caller can react to a failed
            // deletion.
            throw e
        }
    }
}
