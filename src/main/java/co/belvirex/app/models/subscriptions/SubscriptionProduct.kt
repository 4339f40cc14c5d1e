package co.belvirex.app.models.subscriptions

import co.belvirex.app.models.recharge.RechargeImage
import co.belvirex.app.utils.enums.PurchaseType
import co.belvirex.app.utils.enums.recharge.RechargePurchaseOption

/** Subscription chosen for a cart item (Recharge or Shopify selling plans); the subclasses hold the values. */
@Suppress("UNUSED_PARAMETER")
abstract class SubscriptionProduct(
    id: String? = null,
    purchaseOption: RechargePurchaseOption? = null,
    image: RechargeImage? = null,
    discountAmount: Double? = null,
    selectedPurchaseType: PurchaseType? = null
) {
    abstract val id: String?
    abstract val purchaseOption: RechargePurchaseOption?
    abstract val image: RechargeImage?
    abstract val discountAmount: Double?
    abstract val selectedPurchaseType: PurchaseType?
}
