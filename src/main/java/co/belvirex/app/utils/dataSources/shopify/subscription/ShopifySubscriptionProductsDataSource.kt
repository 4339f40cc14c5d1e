package co.belvirex.app.utils.dataSources.shopify.subscription

import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.utilities.extensions.kotlin.orFalse

/** Subscriptions sold through Shopify selling plans (theme option "shopifySubscriptions"). */
object ShopifySubscriptionProductsDataSource {
    fun isEnabled(): Boolean = BelvirexConfiguration.themeOptions?.shopifySubscriptions.orFalse()
}
