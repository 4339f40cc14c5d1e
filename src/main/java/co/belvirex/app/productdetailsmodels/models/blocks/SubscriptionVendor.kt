package co.belvirex.app.productdetailsmodels.models.blocks

/** The subscription service a subscription block names. */
enum class SubscriptionVendor {
    RECHARGE,
    SHOPIFY,
}
