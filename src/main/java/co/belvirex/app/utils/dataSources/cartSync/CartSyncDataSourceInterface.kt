/*
 * Contract for syncing a signed-in customer's cart with the platform and checking whether the
 * integration is on.
 */
package co.belvirex.app.utils.dataSources.cartSync

import co.belvirex.app.models.cart.CartItem
import co.belvirex.commondomain.commerce.BelvirexCustomer

interface CartSyncDataSourceInterface {
    fun isEnabled(): Boolean
    suspend fun syncCart(deviceId: String, user: BelvirexCustomer, cartItems: List<CartItem>, signIn: Boolean): List<CartItem>?
}
