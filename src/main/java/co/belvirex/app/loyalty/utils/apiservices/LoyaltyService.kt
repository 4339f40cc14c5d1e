package co.belvirex.app.loyalty.utils.apiservices

import co.belvirex.app.loyalty.models.requests.CustomerRequest
import co.belvirex.app.loyalty.models.responses.CustomerResponseResultSwell
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.POST

/** The platform's loyalty cloud functions (Parse). */
interface LoyaltyService {
    @POST("functions/integrations_loyalty_getCustomer")
    suspend fun fetchCustomerSwell(@Body request: CustomerRequest): Result<CustomerResponseResultSwell>

    /** A cloud function's answer. */
    class Result<T>(@Expose @SerializedName("result") val result: T? = null)
}
