/*
 * Keeps the signed-in customer state for the whole app. The token and email are stored through
 * PreferencesHelper, the loaded customer is kept in memory, and loading progress is published
 * through LiveData and one-shot events. Sign-in goes through safelyAuthenticate, which saves a new
 * token and then calls fetchUserWithToken. That fetch loads the customer together with the data
 * opt-out metafield, asks for a multipass URL when the customer has an email, resolves the opt-out
 * flag between the account and the device, and then posts a loading state. When a URL is received,
 * Loaded is posted only later, by authenticationUrlFinishedLoading.
 */
package co.belvirex.app.utils.repositories.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.dataSources.auth.BelvirexMultipassDataSourceFactory
import co.belvirex.app.utils.dataSources.shopify.user.ShopifyUserDataSource
import co.belvirex.app.utils.extensions.asString
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepository
import co.belvirex.app.utils.usecases.user.ToggleUserTrackingUseCase
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.commerce.BelvirexOrder
import co.belvirex.commondomain.commerce.UserToken
import co.belvirex.commondomain.commerce.isExpired
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.sealeds.UserLoadingState
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.utilities.extensions.kotlin.generics.safeLet

import com.shopify.buy3.GraphError
import com.belvirex.tracker.events.AccountCreateSource

import javax.inject.Singleton

import kotlin.Pair
import kotlin.coroutines.cancellation.CancellationException

import org.joda.time.DateTime

/**
 * As a Kotlin object it has one instance per process, so every caller shares the same cached
 * customer and LiveData.
 */
@Singleton
object UserRepository : UserRepositoryInterface {

    /**
     * Fires after createCustomer succeeds, once the creation time has been saved.
     */
    override val accountCreatedLiveEvent = SingleLiveEvent<Unit>()

    /**
     * Starts as NotLoaded and is written only through postValue, so observers receive updates
     * asynchronously, on the main thread.
     */
    private val userLoadingStateMutableLiveData = MutableLiveData<UserLoadingState>(UserLoadingState.NotLoaded)

    override val userLoadingStateLiveData: LiveData<UserLoadingState> =
        userLoadingStateMutableLiveData

    /**
     * Carries the multipass URL; while this URL is being handled, the loading state is not yet set
     * to Loaded.
     */
    override val authenticationUrlReceivedLiveEvent = SingleLiveEvent<String>()

    /* * * * * * * * *
     *
     * User
     *
     * * * * * * * * */

    var userToken: UserToken?
        get() = PreferencesHelper.getInstance().userToken
        set(value) {
            // The token is persisted, so after a restart getUser can fetch the customer again
            // without signing in.
            PreferencesHelper.getInstance().userToken = value
        }

    override var userEmail: String?
        get() = PreferencesHelper.getInstance().userEmail.takeUnless {
            // A stored email that is blank, such as "" or "  ", reads as null.
            it.isNullOrBlank()
        }
        set(value) {
            PreferencesHelper.getInstance().userEmail = value
        }

    /**
     * Depends only on the stored token's expiry, not on whether a customer has been fetched yet.
     */
    override fun isUserLoggedIn(): Boolean = !userToken.isExpired()

    /**
     * Looked up again on every access; when it is null, opt-out updates are skipped.
     */
    private val dataOptOutMetafield
        get() = MetafieldRepository.getDataOptOutMetafield()

    /* * * * * * * * *
     *
     * Public Methods
     *
     * * * * * * * * */

    override var belvirexCustomer: BelvirexCustomer? = null

    /**
     * Creating the account does not sign the user in, because no token is stored here.
     */
    override suspend fun createCustomer(
        firstName: String?,
        lastName: String?,
        email: String?,
        password: String?,
        source: AccountCreateSource?,
        sourceProduct: ProductAnalyticsModel?
    ) {
        ShopifyUserDataSource.createCustomer(
            firstName,
            lastName,
            email,
            password,
        )

        // If ShopifyUserDataSource.createCustomer throws, the analytics call, the timestamp and
        // the event are all skipped.
        AnalyticsHelper.newInstance().logCreateAccount(sourceProduct, source)
        PreferencesHelper.getInstance().userAccountCreationTime = System.currentTimeMillis()
        accountCreatedLiveEvent.postCall()
    }

    /**
     * This method is used when users are authenticated through Belvirex's multipass.
     */
    override suspend fun authenticateUser(multipassToken: String?): BelvirexCustomer? =
        safelyAuthenticate(UserRepositoryAuthenticateUserClosure2(multipassToken))

    override suspend fun authenticateUser(email: String?, password: String?): BelvirexCustomer? =
        safelyAuthenticate(UserRepositoryAuthenticateUserClosure4(email, password))

    /**
     * The closure returns the access token and its expiry. A UserException is rethrown unchanged;
     * any other Exception is logged and rethrown as a UserException carrying its message.
     */
    private suspend fun safelyAuthenticate(authenticate: suspend () -> Pair<String, DateTime>): BelvirexCustomer? {
        val authResult = try {
            authenticate()
        } catch (e: UserException) {
            throw e
        } catch (e: Exception) {
            LogHelper.logError(
                LogHelper.getTAG(this),
                "Error trying to authenticate user",
                e,
            )
            throw UserException(e.localizedMessage)
        }

        // The expiry DateTime is turned into a string with asString so it can be stored with the
        // token.
        val userToken = UserToken(authResult.first, authResult.second.asString)
        // The token is saved before the fetch. If the fetch throws, the token stays stored; if it
        // returns no customer, updateUser clears it.
        this.userToken = userToken

        // The login is logged to analytics only when a customer was actually loaded.
        return fetchUserWithToken(userToken)?.also {
            AnalyticsHelper.newInstance().logLoggedIn()
        }
    }


    /**
     * The cached customer wins. Otherwise the stored token is used to fetch, with no expiry check
     * here, and a missing token gives null.
     */
    override suspend fun getUser(): BelvirexCustomer? = belvirexCustomer ?: userToken?.let {
        fetchUserWithToken(it)
    }

    /**
     * An expired token yields null even when a customer is still cached.
     */
    override suspend fun getUserId(): String? =
        if (userToken.isExpired()) null else getUser()?.id

    /**
     * A blank or expired token, or a GraphError, gives an empty list; any other exception
     * propagates to the caller.
     */
    override suspend fun getUserOrders(): List<BelvirexOrder> =
        userToken?.token?.takeUnless { it.isBlank() || userToken.isExpired() }
            ?.let { token ->
                try {
                    ShopifyUserDataSource.fetchOrders(token)
                } catch (e: GraphError) {
                    LogHelper.logError(
                        LogHelper.getTAG(this),
                        "Failed to fetch orders",
                        e,
                    )
                    emptyList()
                }
            } ?: emptyList()

    @Throws(UserException::class)
    override suspend fun resetUserPassword(email: String?) {
        ShopifyUserDataSource.resetPassword(email)
    }

    /**
     * Clearing the token also clears it in preferences, so isUserLoggedIn reflects the logout
     * afterwards.
     */
    override fun clear() {
        belvirexCustomer = null
        userEmail = null
        userToken = null
        userLoadingStateMutableLiveData.postValue(UserLoadingState.NotLoaded)
    }

    /**
     * Posts Loaded with the cached customer, or LoadFailure when no customer was cached, after a
     * deferred multipass URL has been handled.
     */
    override fun authenticationUrlFinishedLoading() {
        userLoadingStateMutableLiveData.postValue(
            belvirexCustomer?.let(UserLoadingState::Loaded) ?: UserLoadingState.LoadFailure
        )
    }

    /* * * * * * * * *
     *
     * Private Methods
     *
     * * * * * * * */

    override suspend fun updateDataOptOut(optedOut: Boolean) {
        // Returns silently when there is no cached customer, no token or no metafield.
        val user = belvirexCustomer ?: return
        val token = userToken ?: return
        val optOut = dataOptOutMetafield ?: return

        ShopifyUserDataSource.updateDataOptOut(optOut, user, token.token, optedOut)
        // Passing optedOut as the device value means that, once the server reports the new flag,
        // the conflict check finds a match and changes nothing. For example, optedOut = false with
        // a server result of false returns the customer unchanged.
        fetchUserWithToken(token, optedOut)
    }

    /**
     * Updates the backing variable containing the [BelvirexCustomer].
     * You want to only use this when we know this is the latest [BelvirexCustomer] information.
     *
     * @param user
     * @param deviceIsOptedOut set to true if we want the user's preference in the app to be 'data opt out', else false for auto accepting.
     */
    private suspend fun updateUser(
        user: BelvirexCustomer?,
        deviceIsOptedOut: Boolean = PreferencesHelper.getInstance().isOptedOutOfThirdPartyTracking
    ) {
        // A null customer drops the stored token, which signs the user out.
        if (user == null) userToken = null

        // The cached customer can be a refetched copy returned by the conflict resolution.
        belvirexCustomer = resolveDataOptOutConflict(user, deviceIsOptedOut)
        // The email comes from the user argument, not from the resolved customer.
        userEmail = user?.email

        safeLet(user, userEmail, UserRepositoryUpdateUserClosure2)

        // Identification runs only for a non-null user and only when the integrations require it.
        if (user == null || !IntegrationHelper.isUserIdentificationRequired()) return

        BelvirexUserRepository.identifyUser()
    }

    /**
     * Resolves the data opt out conflict between [BelvirexCustomer.hasOptedOut] and [deviceIsOptedOut]
     *
     * @param user
     * @param deviceIsOptedOut
     * @return The latest [BelvirexCustomer] object after resolving the data opt out conflict.
     *
     * @see ToggleUserTrackingUseCase
     */
    private suspend fun resolveDataOptOutConflict(
        user: BelvirexCustomer?,
        deviceIsOptedOut: Boolean
    ): BelvirexCustomer? {
        // A null user, or a missing token string, returns the user unchanged without any remote
        // call.
        val safeUser = user ?: return user
        val token = userToken?.token ?: return user
        // Example: an account flag of true with device false means the device gets opted out. An
        // account flag of false with device true writes true to the account metafield.
        val userHasOptedOutMatchDevice = safeUser.hasOptedOut == deviceIsOptedOut
        val safeUserHasOptedOut = safeUser.hasOptedOut == true

        return when {
            // User is already opted out according to their metafield, so update the user's device to opt out
            safeUserHasOptedOut && !userHasOptedOutMatchDevice -> {
                ToggleUserTrackingUseCase().invoke(newHasOptedOut = true)
                safeUser
            }
            // User is not opted out according to their metafield, but we know their device does not accept
            // we update their metafield manually
            !safeUserHasOptedOut && !userHasOptedOutMatchDevice -> {
                val optOutMetafield = dataOptOutMetafield
                optOutMetafield?.let { nonNullOptOutMetafield ->
                    ShopifyUserDataSource.updateDataOptOut(
                        nonNullOptOutMetafield,
                        safeUser,
                        token,
                        true
                    )

                    // Refetching returns the customer with the updated metafield; if the fetch
                    // returns null, the original customer is kept.
                    return ShopifyUserDataSource.fetchCustomer(
                        userToken!!,
                        nonNullOptOutMetafield
                    ) ?: safeUser
                }
                // We can't handle setting their data opt-out, so don't do anything
                safeUser
            }
            // The user's data opt out matches the device, all is good
            userHasOptedOutMatchDevice -> safeUser
            else -> safeUser
        }
    }

    /**
     * The default device value is read from preferences when the call is made, unless the caller
     * passes one.
     */
    private suspend fun fetchUserWithToken(
        userToken: UserToken,
        deviceIsOptedOut: Boolean = PreferencesHelper.getInstance().isOptedOutOfThirdPartyTracking
    ): BelvirexCustomer? {
        val customer = try {
            ShopifyUserDataSource.fetchCustomer(userToken, dataOptOutMetafield)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation is not turned into a load
            // failure.
            throw e
        } catch (e: Exception) {
            LogHelper.logError(
                LogHelper.getTAG(this),
                "Failed to fetch customer",
                e,
            )
            // On failure, the cached customer and the token are left as they were; only
            // LoadFailure is posted.
            userLoadingStateMutableLiveData.postValue(UserLoadingState.LoadFailure)
            return null
        }

        // A multipass URL is requested only when the customer has an email, and its result decides
        // whether Loaded is posted now or later.
        val authUrl = if (customer?.email != null) {
            authenticateWithBelvirexMultipass(
                customer.email!!,
                userToken,
            )
        } else {
            null
        }

        // updateUser runs before updateLoadingState so that belvirexCustomer is already set when
        // authenticationUrlFinishedLoading reads it.
        updateUser(customer, deviceIsOptedOut)
        updateLoadingState(customer, authUrl)
        return customer
    }

    /**
     * A null user posts LoadFailure. A URL posts only the URL event and leaves the state
     * unchanged. Otherwise Loaded is posted with the user.
     */
    private fun updateLoadingState(user: BelvirexCustomer?, authUrl: String?) {
        if (user == null) {
            userLoadingStateMutableLiveData.postValue(UserLoadingState.LoadFailure)
        } else if (authUrl != null) {
            authenticationUrlReceivedLiveEvent.postValue(authUrl)
        } else {
            userLoadingStateMutableLiveData.postValue(UserLoadingState.Loaded(user))
        }
    }

    /**
     * Delegates to the factory's current data source and returns its URL, or null.
     */
    internal suspend fun authenticateWithBelvirexMultipass(
        email: String,
        token: UserToken
    ): String? = BelvirexMultipassDataSourceFactory.dataSource.authenticate(
        email,
        token,
    )
}
