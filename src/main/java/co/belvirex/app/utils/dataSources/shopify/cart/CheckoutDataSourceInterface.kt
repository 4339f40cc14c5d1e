/*
 * Contract of the checkout backend: creating a checkout from cart items, reading it back, changing
 * its codes, buyer, note and attributes, and polling the checkout queue. Each update returns the
 * checkout as it stands afterwards.
 */
package co.belvirex.app.utils.dataSources.shopify.cart

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.CheckoutResult
import co.belvirex.app.models.checkout.polling.QueuePollResponseInfo

interface CheckoutDataSourceInterface {
    suspend fun fetchCheckout(checkoutId: String): Checkout?
    suspend fun createCheckout(items: List<CartItem>, discountCodes: List<String>, note: String?, attributes: Map<String, String>?, countryCode: String?): CheckoutResult
    suspend fun updateDiscountCodes(checkoutId: String, discountCodes: List<String>): Checkout
    suspend fun updateGiftCardCodes(checkoutId: String, giftCardCodes: List<String>): Checkout
    suspend fun updateBuyerIdentity(checkoutId: String, email: String?, phone: String?, customerAccessToken: String?, countryCode: String?): Checkout
    suspend fun updateNote(checkoutId: String, note: String): Checkout
    suspend fun updateAttributes(checkoutId: String, attributes: Map<String, String>): Checkout
    suspend fun pollCheckoutQueue(): QueuePollResponseInfo
}
