/*
 * A single read-only flag; the shown implementation reads
 * ShopifySubscriptionProductsDataSource.isEnabled().
 */
package co.belvirex.app.utils.repositories.subscriptions

interface SubscriptionProductsRepositoryInterface {
    val supportsShopifySubscriptions: Boolean
}
