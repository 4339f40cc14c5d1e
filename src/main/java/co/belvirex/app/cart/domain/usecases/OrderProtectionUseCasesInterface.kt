/*
 * Operations the cart uses for its order protection line: build the line from a quote, add it to
 * the cart, and remove it.
 */
package co.belvirex.app.cart.domain.usecases

import co.belvirex.app.models.app.ObjectResult
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.cart.OrderProtectionQuote

interface OrderProtectionUseCasesInterface {
    suspend fun findRouteAsProduct(orderProtectionQuote: OrderProtectionQuote): ObjectResult<CartItem>
    suspend fun addRouteAsProduct(cartItem: CartItem)
    suspend fun deleteFromProducts(cartItem: CartItem)
}
