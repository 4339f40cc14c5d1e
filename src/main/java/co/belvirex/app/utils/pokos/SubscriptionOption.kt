package co.belvirex.app.utils.pokos

import co.belvirex.app.R
import co.belvirex.app.utils.dataSources.shopify.subscription.ShopifySubscriptionProductsDataSource
import co.belvirex.app.utils.enums.PurchaseType
import co.belvirex.app.utils.enums.SubscriptionDiscountType
import co.belvirex.app.utils.enums.recharge.RechargeOrderIntervalUnit
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.utilities.extensions.kotlin.generics.safeLet

/***
 * Object to keep track of subscription purchase options
 * @param orderIntervalUnit is the unit of the order interval [RechargeOrderIntervalUnit]
 * @param price is the price of the variant.
 * @param shopifyFrequency is the Shopify Frequency saved in memory.
 */
data class SubscriptionOption(
    val purchaseType: PurchaseType,
    val price: String?,
    val discountedPrice: String? = null,
    val orderIntervalUnit: RechargeOrderIntervalUnit? = null,
    val orderInterval: Int? = null,
    val discountAmount: Double? = null,
    val shopifyFrequency: String? = null,
    val sellingPlanId: String? = null,
    val discountType: SubscriptionDiscountType? = SubscriptionDiscountType.PERCENTAGE
) {

    /**
     * Get Frequency text depending on Recharge or Shopify Subscriptions.
     */
    fun getFrequency(resourceRepository: ResourceRepositoryInterface): String? =
        if (ShopifySubscriptionProductsDataSource.isEnabled()) {
            // When Shopify subscriptions are enabled, the Recharge interval fields are ignored,
            // and a missing shopifyFrequency yields an empty string instead of null.
            shopifyFrequency.orEmpty()
        } else {
            // Returns null unless both the unit's plural resource and the interval are set. The
            // interval is passed twice: once to pick the plural form and once as the format
            // argument.
            safeLet(orderIntervalUnit?.quantityStringRes, orderInterval) { quantityStringRes, orderInterval ->
                resourceRepository.getString(R.string.subscriptions_subscribe_every, resourceRepository.resources.getQuantityString(quantityStringRes, orderInterval, orderInterval))
            }
        }
}
