package co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The estimated delivery of a shipping rate, as the order tracking integration gives it. */
data class EstimatedDelivery(
    @Expose @SerializedName("estimatedDeliveryDate") val estimatedDeliveryDate: String? = null
)
