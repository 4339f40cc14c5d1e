package co.belvirex.app.models.subscriptions

import co.belvirex.app.models.recharge.RechargeImage
import co.belvirex.app.utils.enums.PurchaseType
import co.belvirex.app.utils.enums.recharge.RechargePurchaseOption

/** Subscription chosen for a cart item (Recharge or Shopify selling plans). */
abstract class SubscriptionProduct(
    open val id: String? = null,
    open val purchaseOption: RechargePurchaseOption? = null,
    open val image: RechargeImage? = null,
    open val discountAmount: Double? = null,
    open val selectedPurchaseType: PurchaseType? = null
)
