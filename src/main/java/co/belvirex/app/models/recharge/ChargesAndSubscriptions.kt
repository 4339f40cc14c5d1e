package co.belvirex.app.models.recharge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The customer's subscriptions and their upcoming charges' line items. */
data class ChargesAndSubscriptions(
    @Expose @SerializedName("charges") val charges: List<ChargeLineItem> = emptyList(),
    @Expose @SerializedName("subscriptions") val subscriptions: List<Subscription> = emptyList()
)
