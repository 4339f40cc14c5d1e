package co.belvirex.app.models.subscriptions

import co.belvirex.app.models.recharge.RechargeImage
import co.belvirex.app.utils.enums.PurchaseType
import co.belvirex.app.utils.enums.recharge.RechargePurchaseOption

/** Subscription chosen for a cart item (Recharge or Shopify selling plans). Gson saves the subclasses' fields. */
abstract class SubscriptionProduct(
    @Transient open val id: String? = null,
    @Transient open val purchaseOption: RechargePurchaseOption? = null,
    @Transient open val image: RechargeImage? = null,
    @Transient open val discountAmount: Double? = null,
    @Transient open val selectedPurchaseType: PurchaseType? = null
)
