/*
 * Carries the fields of a subscription change under snake_case JSON keys. Every field is nullable
 * and defaults to null, so an instance can be built with any subset of them.
 */
package co.belvirex.app.models.recharge.requests

import co.belvirex.app.utils.enums.recharge.RechargeOrderIntervalUnit
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * With Gson's default settings, fields left null are left out of the serialized JSON rather than
 * written as null.
 */
class SubscriptionRequest(
    @Expose
    @SerializedName("order_interval_frequency") var orderIntervalFrequency: Int? = null,
    @Expose
    @SerializedName("order_interval_unit") var orderIntervalUnit: RechargeOrderIntervalUnit? = null,
    @Expose
    @SerializedName("charge_interval_frequency") var chargeIntervalFrequency: Int? = null,
    @Expose
    @SerializedName("quantity") var quantity: Int? = null,
    @Expose
    @SerializedName("cancellation_reason") var cancellationReason: String? = null,
    @Expose
    @SerializedName("address_id") var addressId: Int? = null
)
