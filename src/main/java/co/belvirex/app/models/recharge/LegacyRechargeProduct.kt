package co.belvirex.app.models.recharge

import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.utils.enums.PurchaseType
import co.belvirex.app.utils.enums.recharge.RechargeOrderIntervalUnit
import co.belvirex.app.utils.enums.recharge.RechargePurchaseOption
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Recharge subscription of a cart item, as saved before Shopify subscriptions. */
data class LegacyRechargeProduct(
    @Expose @SerializedName("id") override val id: String? = null,
    @Expose @SerializedName("purchaseOption") override val purchaseOption: RechargePurchaseOption? = null,
    @Expose @SerializedName("image") override val image: RechargeImage? = null,
    @Expose @SerializedName("discountAmount") override val discountAmount: Double? = null,
    @Expose @SerializedName("selectedPurchaseType") override val selectedPurchaseType: PurchaseType? = null,
    @Expose @SerializedName("selectedIntervalFrequency") val selectedIntervalFrequency: Int? = null,
    @Expose @SerializedName("orderIntervalUnit") val orderIntervalUnit: RechargeOrderIntervalUnit? = null
) : SubscriptionProduct(id, purchaseOption, image, discountAmount, selectedPurchaseType)
