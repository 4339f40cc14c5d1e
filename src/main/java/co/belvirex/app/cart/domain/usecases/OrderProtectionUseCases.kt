/*
 * Turns an order protection quote into a cart line, and puts that line into the cart or takes it
 * out. findRouteAsProduct reads the integration's product id, loads that product and picks the
 * variant whose price matches the quoted premium. addRouteAsProduct and deleteFromProducts then
 * change the cart through CartRepository. Each dependency has a default, so the class can be built
 * with no arguments.
 */
package co.belvirex.app.cart.domain.usecases

import co.belvirex.app.cart.data.remote.repository.OrderProtectionRepository
import co.belvirex.app.cart.data.remote.repository.OrderProtectionRepositoryInterface
import co.belvirex.app.cart.domain.utils.findClosest
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.app.ObjectResult
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.cart.OrderProtectionQuote
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.extensions.shopify.getVariantsObjects
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType

/** The order protection line of the cart: the integration's protection product, priced by the quote. */
class OrderProtectionUseCases(
    private val orderProtectionRepository: OrderProtectionRepositoryInterface = OrderProtectionRepository(),
    private val productsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource,
    private val cartRepository: CartRepositoryInterface = CartRepository
) : OrderProtectionUseCasesInterface {

    override suspend fun findRouteAsProduct(orderProtectionQuote: OrderProtectionQuote): ObjectResult<CartItem> = try {
        // Every failed step throws, and the catch below turns the throw into a Failure, so the
        // caller gets a result instead of an exception.
        val productId = orderProtectionRepository.getOrderProtectionData()?.productId ?: throw IllegalStateException("No order protection product")
        val product = productsDataSource.findProductById(productId) ?: throw IllegalStateException("Order protection product not found")
        // The variant priced at the quoted premium (the closest tier above it)
        val variants = product.getVariantsObjects().orEmpty()
        val premium = variants.map { it.price.amountAsDecimal.toFloat() }.findClosest(orderProtectionQuote.premiumAmount)
        // The first variant whose price, as a float, equals the chosen value wins. With two
        // variants at that price the earlier one is used, and with none, including a product with
        // no variants, the call fails.
        val variant = variants.firstOrNull { it.price.amountAsDecimal.toFloat() == premium } ?: throw IllegalStateException("No order protection variant for the quote")
        // The quote id is carried on the cart item.
        ObjectResult.Success(CartItem(product = product, variant = variant, orderProtectionQuoteId = orderProtectionQuote.quoteId))
    } catch (e: Exception) {
        ObjectResult.Failure(e)
    }

    override suspend fun addRouteAsProduct(cartItem: CartItem) {
        // Any cart line flagged isRouteProtection is dropped before the given item is appended at
        // the end, so a new quote's line replaces the old one instead of sitting beside it.
        cartRepository.setProducts(cartRepository.products.filterNot { it.isRouteProtection } + cartItem)
    }

    override suspend fun deleteFromProducts(cartItem: CartItem) {
        // The removal is logged as a product removed by delete.
        cartRepository.removeItem(
            cartItem = cartItem,
            analyticsParams = CartAnalyticsParams(cartUpdateSource = CartUpdateSource.delete, cartUpdateType = CartUpdateType.product_removed)
        )
    }
}
