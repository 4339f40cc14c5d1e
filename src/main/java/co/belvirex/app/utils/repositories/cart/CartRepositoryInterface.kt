/*
 * Defines the cart contract. The products, subtotal and item count are available as plain values
 * and also as LiveData for observers. Suspend operations change quantities, remove or replace
 * items, restore the cart and sync it with a remote synced cart. Calls that change the cart take
 * CartAnalyticsParams, and several also accept an optional CoroutineExceptionHandler. Both sync
 * operations default to Dispatchers.IO and take a callback that does nothing by default.
 */
package co.belvirex.app.utils.repositories.cart

import androidx.lifecycle.LiveData
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import java.math.BigDecimal

interface CartRepositoryInterface {
    /**
     * This is a plain settable property, while setProducts is a suspend function.
     */
    var products: List<CartItem>
    val subtotal: BigDecimal
    val itemsCount: Int
    /**
     * Each LiveData here mirrors one of the plain properties above it.
     */
    val productsLiveData: LiveData<List<CartItem>>
    val subtotalLiveData: LiveData<BigDecimal>
    val itemsCountLiveData: LiveData<Int>
    fun getOrderProtectionQuoteId(): String?

    fun getDiscountSubtotal(): BigDecimal
    fun setDiscountSubtotal(discountSubtotal: BigDecimal?)
    fun updateOutOfStockQuantities(products: List<CartItem>)
    fun currency(): String?
    fun cartCurrencyDoesNotMatch(currencyCode: String?): Boolean
    fun replaceCartItem(cartItem: CartItem, newCartItem: CartItem, analyticsParams: CartAnalyticsParams)
    /**
     * deviceId defaults to null, so callers may call it with no arguments.
     */
    suspend fun initCart(deviceId: String? = null)
    suspend fun addItemCount(
        product: CartItem,
        analyticsParams: CartAnalyticsParams,
        coroutineExceptionHandler: CoroutineExceptionHandler? = null
    )

    /**
     * analyticsParams comes after a parameter that has a default. Callers who leave the handler at
     * its default must therefore pass analyticsParams by name.
     */
    suspend fun decreaseItemCount(
        product: CartItem,
        coroutineExceptionHandler: CoroutineExceptionHandler? = null,
        analyticsParams: CartAnalyticsParams
    )

    /**
     * The same rule applies here: skipping the handler requires a named analyticsParams. cartItem
     * may be null.
     */
    suspend fun removeItem(
        cartItem: CartItem?,
        coroutineExceptionHandler: CoroutineExceptionHandler? = null,
        analyticsParams: CartAnalyticsParams
    )

    suspend fun setProducts(products: List<CartItem>)
    suspend fun addCustomAttributeToAllProducts(key: String, value: String)
    val hasShopifySubscriptionProducts: Boolean
    fun clear()
    suspend fun restoreCart()
    /**
     * block is a no-op by default.
     */
    suspend fun pushToSyncedCart(cartItems: List<CartItem>, coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO, block: () -> Unit = {})
    suspend fun mergeWithSyncedCart(coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO, block: () -> Unit = {})
}
