package co.belvirex.app.utils.enums

/** The kind of price adjustment of a subscription's selling plan. */
enum class SubscriptionDiscountType {
    PERCENTAGE,
    FIXED_AMOUNT_OFF,
    FIXED_PRICE
}
