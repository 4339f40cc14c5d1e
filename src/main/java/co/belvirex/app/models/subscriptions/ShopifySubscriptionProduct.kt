/*
 * Turns a product's Shopify selling plans into subscription options for a cart item.
 * getSubscriptionIntervalsList keeps the plans whose ids the item's variant lists; for each,
 * createSubscriptionOption takes the plan's discount value by subclass and lets the plan's
 * discount type compute the discounted price from it, the variant's current price and its
 * selling-plan adjustment price.
 */
package co.belvirex.app.models.subscriptions

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.recharge.RechargeImage
import co.belvirex.app.models.subscriptions.ShopifySellingPlan.SellingPlanFixedAmountOff
import co.belvirex.app.models.subscriptions.ShopifySellingPlan.SellingPlanFixedPrice
import co.belvirex.app.models.subscriptions.ShopifySellingPlan.SellingPlanPercentage
import co.belvirex.app.utils.enums.PurchaseType
import co.belvirex.app.utils.enums.SubscriptionDiscountType
import co.belvirex.app.utils.enums.recharge.RechargePurchaseOption
import co.belvirex.app.utils.extensions.asCurrency
import co.belvirex.app.utils.extensions.shopify.getCurrencyPrice
import co.belvirex.app.utils.extensions.shopify.getSellingPlanAdjustmentPrice
import co.belvirex.app.utils.extensions.shopify.getSellingPlanIds
import co.belvirex.app.utils.pokos.SubscriptionOption

import java.math.BigDecimal

/**
 * Every field defaults to null, and the first five are handed unchanged to SubscriptionProduct.
 */
data class ShopifySubscriptionProduct(
    override val id: String? = null,
    override val purchaseOption: RechargePurchaseOption? = null,
    override val image: RechargeImage? = null,
    override val discountAmount: Double? = null,
    override val selectedPurchaseType: PurchaseType? = null,
    val selectedSellingPlanId: String? = null,
    val selectedDiscountType: SubscriptionDiscountType? = null,
    val selectedShopifySubscription: String? = null,
    val shopifySellingPlans: List<ShopifySellingPlan>? = null
): SubscriptionProduct(
    id = id,
    purchaseOption = purchaseOption,
    image = image,
    discountAmount = discountAmount,
    selectedPurchaseType = selectedPurchaseType
) {
    /**
     * Options follow the order of shopifySellingPlans, and a null plan list or a variant offering
     * none of the plans gives an empty list. The item price, current price and adjustment price
     * come from the item and variant, so every option gets the same ones.
     */
    fun getSubscriptionIntervalsList(item: CartItem): List<SubscriptionOption> {
        val variant = item.variant
        val sellingPlanIds = variant.getSellingPlanIds()

        // Only selling plans offered for this variant become options
        return shopifySellingPlans?.mapNotNull { sellingPlan ->
            if(sellingPlanIds.contains(sellingPlan.sellingPlanId)){
                createSubscriptionOption(
                    price = item.price.asCurrency(),
                    currentPrice = variant.getCurrencyPrice(),
                    sellingPlan = sellingPlan,
                    discountedPrice = variant.getSellingPlanAdjustmentPrice()
                )
            } else {
                return@mapNotNull null
            }
        } ?: emptyList()
    }

    private fun createSubscriptionOption(
        price: String,
        currentPrice: BigDecimal,
        sellingPlan: ShopifySellingPlan,
        discountedPrice: BigDecimal
    ): SubscriptionOption {
        // This when is exhaustive over the sealed class, so a new plan subclass needs a branch
        // here. The unit differs by branch: a 15 percent plan yields 15, while the fixed kinds
        // keep their money amount.
        val discountAmount = when(sellingPlan) {
            is SellingPlanPercentage -> {
                sellingPlan.discountPercentage.toBigDecimal()
            }
            is SellingPlanFixedAmountOff -> {
                sellingPlan.discountAmountOff
            }
            is SellingPlanFixedPrice -> {
                sellingPlan.discountFixedPrice
            }
        }

        val discountType = sellingPlan.subscriptionDiscountType

        // getDiscountedPrice on the plan's discount type decides how the three values combine, and
        // its result is formatted as currency text.
        val discountedPriceText = discountType.getDiscountedPrice(discountAmount, currentPrice, discountedPrice).asCurrency()

        // The discount value is stored as a Double whatever its unit, and the plan name serves as
        // the frequency text.
        return SubscriptionOption(
            purchaseType = PurchaseType.SUBSCRIPTION,
            price = price,
            discountedPrice = discountedPriceText,
            discountAmount = discountAmount.toDouble(),
            shopifyFrequency = sellingPlan.name,
            sellingPlanId = sellingPlan.sellingPlanId,
            discountType = discountType
        )
    }
}
