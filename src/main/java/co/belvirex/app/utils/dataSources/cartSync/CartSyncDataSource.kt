/*
 * Builds a cart-sync integration request from the device, the customer and the local items, and
 * posts it to the Parse cloud function. It then rebuilds cart items from the returned entries by
 * looking up their products. The instance isEnabled and the companion isEnabled both read the
 * integration settings, so callers can check the state without an instance.
 */
package co.belvirex.app.utils.dataSources.cartSync

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.cart.PersistableCartItem
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.extensions.shopify.getVariantsObjects
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.integrations.IntegrationRequest
import co.belvirex.commondomain.integrations.IntegrationValues
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The cart kept on the platform for a signed-in customer (the "cart-sync" integration): the local items are sent,
 * and the remote cart (merged with them on sign in, replaced by them otherwise) comes back as the new cart.
 */
class CartSyncDataSource(
    private val productsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource
) : CartSyncDataSourceInterface {

    interface CartSyncService {
        @POST("functions/integrations_cartSync_syncCart")
        suspend fun syncCart(@Body request: IntegrationRequest): SyncCartResponse
    }

    /**
     * result is null when the server sends no list; syncCart then returns null rather than an
     * empty cart.
     */
    data class SyncCartResponse(val result: List<PersistableCartItem>?)

    override fun isEnabled() = Companion.isEnabled()

    override suspend fun syncCart(deviceId: String, user: BelvirexCustomer, cartItems: List<CartItem>, signIn: Boolean): List<CartItem>? {
        /**
         * Items are sent in their persistable form, next to deviceId and customerId, and signIn is
         * sent as the merge flag.
         */
        val request = IntegrationRequest(
            appId = ConfigDataSource.appId,
            version = IntegrationValues.CART_SYNC.version,
            action = mapOf(
                "deviceId" to deviceId,
                "customerId" to user.id,
                "merge" to signIn,
                "items" to cartItems.map { it.asPersistableCartItem }
            )
        )
        /**
         * The client targets the Parse server with the Parse application id header; a null result
         * ends the sync with null.
         */
        val remoteItems = RetrofitHelper.createClient(
            ConfigDataSource.parseServer,
            listOf("X-Parse-Application-Id" to ConfigDataSource.parseApplicationId)
        ).create(CartSyncService::class.java).syncCart(request).result ?: return null

        /**
         * A single lookup for all returned product ids, so each entry is matched back to its
         * product by id string below.
         */
        val products = productsDataSource.findProductsById(remoteItems.map { it.productId })
        return remoteItems.mapNotNull { item ->
            val product = products.find { it.id.toString() == item.productId } ?: return@mapNotNull null
            // An entry is kept only if its product was found and has a variant whose id string
            // equals the entry's variantId. Otherwise it is dropped, so the result can be shorter
            // than the remote list: three remote entries whose second product is gone yield two
            // cart items.
            product.getVariantsObjects()?.find { it.id.toString() == item.variantId }?.let { item.asCartItem(product, it) }
        }
    }

    companion object {
        /**
         * Enabled exactly when the cart-sync integration is enabled in settings.
         */
        fun isEnabled() = IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.CART_SYNC) != null
    }
}
