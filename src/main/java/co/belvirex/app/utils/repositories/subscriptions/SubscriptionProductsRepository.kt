package co.belvirex.app.utils.repositories.subscriptions

import co.belvirex.app.utils.dataSources.shopify.subscription.ShopifySubscriptionProductsDataSource
import javax.inject.Singleton

/** Whether cart items can be bought as Shopify subscriptions (selling plans). */
@Singleton
object SubscriptionProductsRepository : SubscriptionProductsRepositoryInterface {
    override val supportsShopifySubscriptions get() = ShopifySubscriptionProductsDataSource.isEnabled()
}
