/*
 * Declares the contract for a user repository: signing a customer in by email and password or by a
 * multipass token, creating accounts, resetting passwords, loading orders and the user id, and
 * setting a data opt-out flag. Callers watch loading state through a LiveData field and one-shot
 * events through SingleLiveEvent fields.
 */
package co.belvirex.commondomain.interfaces

import androidx.lifecycle.LiveData
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.commerce.BelvirexOrder
import co.belvirex.commondomain.sealeds.UserLoadingState
import co.belvirex.commondomain.utils.SingleLiveEvent
import com.belvirex.tracker.events.AccountCreateSource

interface UserRepositoryInterface {

    var userEmail: String?

    suspend fun getUser(): BelvirexCustomer?

    fun isUserLoggedIn(): Boolean

    val userLoadingStateLiveData: LiveData<UserLoadingState>

    val accountCreatedLiveEvent: SingleLiveEvent<Unit>

    /**
     * Both sign-in overloads accept nullable input and return a nullable customer.
     */
    suspend fun authenticateUser(email: String?, password: String?): BelvirexCustomer?

    suspend fun authenticateUser(multipassToken: String?): BelvirexCustomer?

    var belvirexCustomer: BelvirexCustomer?

    fun clear()

    @Throws(UserException::class)
    suspend fun resetUserPassword(email: String?)

    suspend fun getUserOrders(): List<BelvirexOrder>

    suspend fun createCustomer(
        firstName: String?,
        lastName: String?,
        email: String?,
        password: String?,
        source: AccountCreateSource?,
        sourceProduct: ProductAnalyticsModel?
    )

    val authenticationUrlReceivedLiveEvent: SingleLiveEvent<String>

    fun authenticationUrlFinishedLoading()

    suspend fun updateDataOptOut(optedOut: Boolean)

    suspend fun getUserId(): String?
}
