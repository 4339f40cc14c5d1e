/*
 * Models a selling plan as exactly one of three variants, each holding the plan id, name, discount
 * type and one discount value: an amount off, a fixed price or a whole-number percentage.
 */
package co.belvirex.app.models.subscriptions

import co.belvirex.app.utils.enums.SubscriptionDiscountType

import java.math.BigDecimal

/**
 * Base properties are marked transient, and each subclass overrides them with its own fields, so a
 * serializer that skips transient fields still sees the subclass values.
 */
sealed class ShopifySellingPlan(
    @Transient open val sellingPlanId: String,
    @Transient open val name: String,
    @Transient open val subscriptionDiscountType: SubscriptionDiscountType
) {
    class SellingPlanFixedAmountOff(
        override val sellingPlanId: String,
        override val name: String,
        override val subscriptionDiscountType: SubscriptionDiscountType,
        val discountAmountOff: BigDecimal
    ): ShopifySellingPlan(sellingPlanId, name, subscriptionDiscountType)

    class SellingPlanFixedPrice(
        override val sellingPlanId: String,
        override val name: String,
        override val subscriptionDiscountType: SubscriptionDiscountType,
        val discountFixedPrice: BigDecimal
    ): ShopifySellingPlan(sellingPlanId, name, subscriptionDiscountType)

    class SellingPlanPercentage(
        override val sellingPlanId: String,
        override val name: String,
        override val subscriptionDiscountType: SubscriptionDiscountType,
        val discountPercentage: Int
    ): ShopifySellingPlan(sellingPlanId, name, subscriptionDiscountType)
}
