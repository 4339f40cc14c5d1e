package co.belvirex.app.loyalty.utils.apiservices

import co.belvirex.app.loyalty.models.requests.CustomerRequest
import co.belvirex.app.loyalty.models.requests.RedeemRequest
import co.belvirex.app.loyalty.models.responses.CheckRedemptionResult
import co.belvirex.app.loyalty.models.responses.CustomerResponseResultSwell
import co.belvirex.app.loyalty.models.responses.RedeemCodeResponseResult
import co.belvirex.app.loyalty.models.responses.RedeemOptionsResult
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.POST

/** The platform's loyalty cloud functions (Parse). */
interface LoyaltyService {
    @POST("functions/integrations_loyalty_getCustomer")
    suspend fun fetchCustomerSwell(@Body request: CustomerRequest): Result<CustomerResponseResultSwell>

    /** The rewards the customer can redeem points for. */
    @POST("functions/integrations_loyalty_getRedeemOptions")
    suspend fun fetchRedeemOptions(@Body request: CustomerRequest): Result<RedeemOptionsResult>

    /** The customer's balance, and whether it pays for a reward. */
    @POST("functions/integrations_loyalty_checkRedemption")
    suspend fun checkRedemption(@Body request: CustomerRequest): Result<CheckRedemptionResult>

    /** Redeems points for a reward: its discount code and the balance left. */
    @POST("functions/integrations_loyalty_redeemPoints")
    suspend fun redeemPoints(@Body request: RedeemRequest): Result<RedeemCodeResponseResult>

    /** A cloud function's answer. */
    class Result<T>(@Expose @SerializedName("result") val result: T? = null)
}
