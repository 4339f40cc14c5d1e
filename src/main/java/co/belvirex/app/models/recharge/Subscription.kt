package co.belvirex.app.models.recharge

import android.os.Parcelable
import co.belvirex.app.utils.enums.recharge.SubscriptionStatus
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A Recharge subscription of the customer, with its next charge (the backend joins them). */
@Parcelize
data class Subscription(
    @Expose @SerializedName("id") val id: Int? = null,
    @Expose @SerializedName("status") val status: SubscriptionStatus? = null,
    @Expose @SerializedName("image_url") val imageUrl: String? = null,
    @Expose @SerializedName("product_title") val productTitle: String? = null,
    @Expose @SerializedName("variant_title") val variantTitle: String? = null,
    @Expose @SerializedName("price") val price: Float? = null,
    @Expose @SerializedName("quantity") val quantity: Int? = null,
    @Expose @SerializedName("next_charge_scheduled_at") val nextChargeScheduledAt: String? = null,
    @Expose @SerializedName("order_interval_frequency") val orderIntervalFrequency: Int? = null,
    @Expose @SerializedName("order_interval_unit") val orderIntervalUnit: String? = null,
    @Expose @SerializedName("order_interval_frequency_options") val orderIntervalFrequencyOptions: List<Int>? = null,
    @Expose @SerializedName("address_id") val addressId: String? = null,
    @Expose @SerializedName("address") val address: String? = null,
    @Expose @SerializedName("next_charge_id") val nextChargeId: Int? = null,
    @Expose @SerializedName("next_charge_skipped") val isNextChargeSkipped: Boolean? = null
) : Parcelable
