/*
 * Wraps a SubscriptionRequest under the "data" key, next to an id sent as camelCase
 * "subscriptionId" rather than snake_case.
 */
package co.belvirex.app.models.recharge.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateSubscriptionRequest(
    @Expose
    @SerializedName("subscriptionId") var subscriptionId: Int? = null,
    @Expose
    @SerializedName("data") var subscription: SubscriptionRequest? = null
)
