/*
 * Keeps the app's shopping cart in memory, mirrors it to LiveData and stored preferences, and
 * sends most changes through optional remote cart sync and the promo engine. Mutating methods
 * build a new item list and pass it to syncCartAndNotifyPromoEngine. That method pushes to the
 * synced cart when sync is enabled, then hands the list to setCartAndNotifyPromoEngine, which may
 * let the promo engine adjust the items before assigning products. Assigning products drops
 * unreached threshold gifts, persists the storable items, recomputes count and subtotal, and posts
 * LiveData. A checkout subtotal set through setDiscountSubtotal takes priority over summed item
 * subtotals, and initCart or restoreCart rebuild the cart from a checkout or from preferences.
 */
package co.belvirex.app.utils.repositories.cart

import androidx.lifecycle.MutableLiveData
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.LineItem
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.dataSources.cartSync.CartSyncDataSource
import co.belvirex.app.utils.dataSources.cartSync.CartSyncDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.enums.FreeGiftType
import co.belvirex.app.utils.extensions.shopify.getCurrency
import co.belvirex.app.utils.extensions.shopify.getVariantsObjects
import co.belvirex.app.utils.extensions.shopify.toProductAnalyticsModel
import co.belvirex.app.utils.extensions.shopify.toVariantAnalyticsModel
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.promoengine.PromoEngineRepository
import co.belvirex.app.utils.sealeds.CartUpdateOperation
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.usecases.checkout.ConvertLineItemToCartItemUseCase
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.generics.suspendingSafeLet
import com.shopify.buy3.Storefront
import java.math.BigDecimal
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A single object holds the cart state, so every caller reads and writes the same fields below.
 */
@Singleton
object CartRepository : CartRepositoryInterface {

    /**
     * Set by initCart only when it receives a non-null id; syncCart uses it before falling back to
     * the tracker's device id.
     */
    private var cartDeviceId: String? = null
    /**
     * Created on demand by getCartSyncDataSource and left null while sync is disabled;
     * clearCartSyncDataSource resets it so the next access checks again.
     */
    private var cartSyncDataSource: CartSyncDataSourceInterface? = null
    /**
     * The in-flight promo engine coroutine; each new update cancels it so an older promo result
     * can't overwrite a newer cart.
     */
    private var job: Job? = null

    private val convertLineItemToCartItemUseCase: ConvertLineItemToCartItemUseCase by lazy { ConvertLineItemToCartItemUseCase() }
    /**
     * A getter, so the feature flag is read again on every access rather than cached.
     */
    private val shouldUseRemoteCartAsSourceOfTruth get() = FeatureFlagRepository.shouldUseShopifyAsSourceOfTruthForCartItems()

    /**
     * Posted with the items in the reverse order of products.
     */
    override val productsLiveData = MutableLiveData<List<CartItem>>()
    override val itemsCountLiveData = MutableLiveData<Int>()
    override val subtotalLiveData = MutableLiveData<BigDecimal>()

    /**
     * The gift filter runs first, so the persisted items, counts, subtotal and LiveData all
     * reflect the filtered list; postValue lets this setter run on the IO coroutines that assign
     * it.
     */
    override var products: List<CartItem> = emptyList()
        set(value) {
            field = filterGiftThreshold(value)
            updateCart(field)
            productsLiveData.postValue(field.reversed())
        }

    /**
     * Assigned by updateCart as the sum of item counts; the setter only stores and posts it.
     */
    override var itemsCount: Int = 0
        set(value) {
            field = value
            itemsCountLiveData.postValue(value)
        }

    /**
     * Assigned by updateCart; it includes free-gift items, unlike the sum used for gift
     * thresholds.
     */
    override var subtotal: BigDecimal = BigDecimal.ZERO
        set(value) {
            field = value
            subtotalLiveData.postValue(field)
        }

    override fun getDiscountSubtotal(): BigDecimal {
        // Checkout subtotal when known, else the sum of the non-gift items' subtotals
        return checkoutSubtotal ?: sumProductsSubtotal(products)
    }

    /**
     * True only when Shopify subscriptions are supported and at least one cart item is a
     * subscription.
     */
    override val hasShopifySubscriptionProducts get() = SubscriptionProductsRepository.supportsShopifySubscriptions && products.any { it.isSubscription }

    /**
     * Only the first item's variant is consulted; for an empty cart getCurrency receives a null
     * variant.
     */
    override fun currency() =
        products.firstOrNull()?.variant.getCurrency()

    /**
     * While sync is disabled this returns null and checks CartSyncDataSource.isEnabled again on
     * the next call.
     */
    internal fun getCartSyncDataSource(): CartSyncDataSourceInterface? {
        if (cartSyncDataSource == null) {
            cartSyncDataSource = setCartSyncDataSource()
        }

        return cartSyncDataSource
    }

    /**
     * The sync work runs in a separately launched coroutine, so this can return before products
     * changes.
     */
    override suspend fun setProducts(products: List<CartItem>) {
        syncCartAndNotifyPromoEngine(products)
    }

    /**
     * For an empty list or a disabled promo engine, the assignment happens synchronously, after
     * cancelling any pending promo job so it can't overwrite the result later.
     */
    fun setCartAndNotifyPromoEngine(newCartItems: List<CartItem>, coroutineExceptionHandler: CoroutineExceptionHandler? = null, coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO) {
        if (newCartItems.isEmpty() || !PromoEngineRepository.isEnabled) {
            job?.cancel()
            products = newCartItems
            return
        }

        // Only a still-running job needs cancelling; finished jobs are left as they are.
        job?.takeIf { it.isActive }?.cancel()
        // The default handler only logs, so a failing promo call leaves products unchanged.
        val exceptionHandler = coroutineExceptionHandler ?: CoroutineExceptionHandler { _, throwable ->
            LogHelper.logError(LogHelper.getTAG(this), throwable.message, throwable)
        }
        // Each call creates a fresh scope that no lifecycle owns; the stored job is the only way
        // to cancel it.
        job = CoroutineScope(coroutineDispatcher + exceptionHandler).launch {
            // Success and Failure both carry the item list to use; a null operation keeps the
            // caller's items unchanged.
            products = when (val operation = PromoEngineRepository.onCartProductsChange(newCartItems)) {
                is CartUpdateOperation.Success -> operation.updatedCartItems
                is CartUpdateOperation.Failure -> operation.updatedCartItems
                null -> newCartItems
            }
        }
    }

    /**
     * With sync enabled, syncCart applies the list returned by the remote cart; block, and so the
     * local list, is used only when the device id or user is missing or the remote call returns
     * null.
     */
    fun syncCartAndNotifyPromoEngine(newCartItems: List<CartItem>, coroutineExceptionHandler: CoroutineExceptionHandler? = null, coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO) {
        if (getCartSyncDataSource()?.isEnabled().orFalse()) {
            CoroutineScope(coroutineDispatcher).launch {
                pushToSyncedCart(newCartItems, coroutineDispatcher) {
                    setCartAndNotifyPromoEngine(newCartItems, coroutineExceptionHandler, coroutineDispatcher)
                }
            }
        } else {
            setCartAndNotifyPromoEngine(newCartItems, coroutineExceptionHandler, coroutineDispatcher)
        }
    }

    override suspend fun addItemCount(
        product: CartItem,
        analyticsParams: CartAnalyticsParams,
        coroutineExceptionHandler: CoroutineExceptionHandler?
    ) {
        // The count is changed on the shared item object, so the current products list already
        // holds the new quantity when it is synced.
        product.count += 1
        syncCartAndNotifyPromoEngine(products, coroutineExceptionHandler)

        AnalyticsHelper.newInstance().logIncreasedCartItemQuantity(
            product.product.toProductAnalyticsModel(),
            product.variant.toVariantAnalyticsModel(),
            analyticsParams,
            this
        )

        // By default supports one item increase as the default behavior
        AnalyticsHelper.newInstance().logCartUpdated(
            product.product.toProductAnalyticsModel(),
            product.variant.toVariantAnalyticsModel(),
            analyticsParams,
            products,
            1
        )
    }

    override suspend fun decreaseItemCount(
        product: CartItem,
        coroutineExceptionHandler: CoroutineExceptionHandler?,
        analyticsParams: CartAnalyticsParams
    ) {
        // The count can reach zero here; such items are dropped by the filter below.
        product.count -= 1

        // An item going from count 1 to 0 is removed, while one going from 3 to 2 stays.
        val cartItems = products.filter { it.count >= 1 }

        syncCartAndNotifyPromoEngine(cartItems, coroutineExceptionHandler)

        // The products passed to analytics here and below may still be the list from before this
        // change when the update runs in a coroutine.
        AnalyticsHelper.newInstance().logProductRemoved(
            product.product.toProductAnalyticsModel(),
            product.variant.toVariantAnalyticsModel(),
            this,
            1
        )

        // By default supports one item reduction as the default behavior
        AnalyticsHelper.newInstance().logCartUpdated(
            product.product.toProductAnalyticsModel(),
            product.variant.toVariantAnalyticsModel(),
            analyticsParams,
            products,
            1
        )
    }

    override suspend fun removeItem(
        cartItem: CartItem?,
        coroutineExceptionHandler: CoroutineExceptionHandler?,
        analyticsParams: CartAnalyticsParams
    ) {
        // A null item returns early, so no sync and no analytics happen.
        cartItem ?: return
        // An item missing from the cart makes removeCartItem return null, which skips the sync,
        // but the analytics below are still logged.
        removeCartItem(cartItem)?.let { syncCartAndNotifyPromoEngine(it, coroutineExceptionHandler) }

        AnalyticsHelper.newInstance().logProductRemoved(
            cartItem.product.toProductAnalyticsModel(),
            cartItem.variant.toVariantAnalyticsModel(),
            this,
            cartItem.count
        )

        AnalyticsHelper.newInstance().logCartUpdated(
            cartItem.product.toProductAnalyticsModel(),
            cartItem.variant.toVariantAnalyticsModel(),
            analyticsParams,
            products,
            cartItem.count
        )
    }

    /**
     * Matches by CartItem equality and copies the new count onto the existing object; for a cart
     * holding A with count 3, an incoming A with count 0 removes A, and incoming items not in the
     * cart are ignored.
     */
    override fun updateOutOfStockQuantities(products: List<CartItem>) {
        val cartItems = this.products

        products.forEach { newProduct ->
            cartItems.firstOrNull { cartItem -> cartItem == newProduct }?.count =
                newProduct.count
        }

        val updatedCartItems = cartItems.filter { it.count != 0 }

        syncCartAndNotifyPromoEngine(updatedCartItems)
    }

    /**
     * Bypasses sync and the promo engine; checkoutSubtotal is reset after the setter has already
     * filtered the empty list.
     */
    override fun clear() {
        products = emptyList()
        checkoutSubtotal = null
    }

    /**
     * The attributes are changed in place and only the stored items and totals are rewritten;
     * productsLiveData is not posted and nothing is synced.
     */
    override suspend fun addCustomAttributeToAllProducts(key: String, value: String) {
        try {
            products.forEach { it.mutableAttributes[key] = value }
            updateCart(products)
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), e.message, e)
        }
    }

    /**
     * Equal items mean no change and no analytics.
     */
    override fun replaceCartItem(cartItem: CartItem, newCartItem: CartItem, analyticsParams: CartAnalyticsParams) {
        if (cartItem == newCartItem) return

        // The new item already matches another entry, so the old item is removed and the match
        // absorbs the count; cart X(2), Y(1), replacing X with a Y-equal item of count 2, gives
        // Y(3).
        if (products.contains(newCartItem)) {
            // If cartItem isn't in the cart, the merge still runs on the current products.
            val newCartItems = removeCartItem(cartItem) ?: products

            val cartItemsMerged = mergeWithExistingDuplicatedItem(newCartItems, newCartItem)
            syncCartAndNotifyPromoEngine(cartItemsMerged)
        } else {
            val mutableCartItems = products.toMutableList()
            // An index of -1 means cartItem is absent; nothing is replaced, synced or logged.
            mutableCartItems.indexOfFirst { it == cartItem }.takeIf { it != -1 }?.let { index ->
                mutableCartItems[index] = newCartItem

                syncCartAndNotifyPromoEngine(mutableCartItems)

                AnalyticsHelper.newInstance().logCartUpdated(
                    newCartItem.product.toProductAnalyticsModel(),
                    newCartItem.variant.toVariantAnalyticsModel(),
                    analyticsParams,
                    products,
                    newCartItem.count
                )
            }
        }
    }

    override fun cartCurrencyDoesNotMatch(currencyCode: String?): Boolean {
        // A null code never counts as a mismatch; a name unknown to the enum makes valueOf throw
        // IllegalArgumentException.
        currencyCode ?: return false
        return variantsWithIncorrectCurrency(Storefront.CurrencyCode.valueOf(currencyCode)).isNotEmpty()
    }

    override fun getOrderProtectionQuoteId(): String? {
        // Uses the first route-protection item only, or null when there is none.
        return products.firstOrNull { it.isRouteProtection }?.orderProtectionQuoteId
    }

    /**
     * Recreate the cart contents with the `checkoutLineItems` data converting the previous cart items.
     */
    suspend fun recreateCart(currencyCode: String?, checkoutLineItems: List<LineItem>) {
        // In local-truth mode the cart keeps its items and only takes prices from matching line
        // items; a null currency leaves the cart untouched.
        if (!shouldUseRemoteCartAsSourceOfTruth) {
            currencyCode ?: return
            val newCurrencyCode = Storefront.CurrencyCode.valueOf(currencyCode)

            products = products.map { cartItem ->
                val newVariant = cartItem.variant

                // Prices are taken from the matching checkout line item
                checkoutLineItems.firstOrNull { it.equals(cartItem) }?.apply {
                    // newVariant is the cart item's own variant object, so these writes change it
                    // in place, including for any other holder of that variant.
                    newVariant.price.amount = price.toString()
                    newVariant.price.currencyCode = newCurrencyCode
                    // The compare-at price is updated only when the line item has one and the
                    // variant already has one.
                    compareAtPrice?.run {
                        newVariant.compareAtPrice?.amount = toString()
                        newVariant.compareAtPrice?.currencyCode = newCurrencyCode
                    }
                }

                // Copying gives a new item so the setter receives a fresh list; items with no
                // matching line item keep their old prices.
                cartItem.copy(variant = newVariant)
            }

            return
        }

        // In remote-truth mode the cart is rebuilt entirely from line items and currencyCode is
        // not used; line items the use case turns into null are dropped.
        val favoriteVariantIds = WishlistRepository.getAllFavoriteVariantIds()
        products = checkoutLineItems.mapNotNull { lineItem ->
            convertLineItemToCartItemUseCase(lineItem, favoriteVariantIds)
        }
    }

    /**
     * Retrieves item with Variant currency different to Checkout's currency
     */
    private fun variantsWithIncorrectCurrency(currencyCode: Storefront.CurrencyCode): List<CartItem> {
        // An empty result means every item's price currency equals the given code.
        return products.filter { it.variant.price.currencyCode != currencyCode }
    }

    /**
     * The next getCartSyncDataSource call re-evaluates whether sync is enabled.
     */
    fun clearCartSyncDataSource() {
        cartSyncDataSource = null
    }

    private fun setCartSyncDataSource(): CartSyncDataSourceInterface? {
        // Yields null while sync is disabled, which callers treat as "no sync".
        return if (CartSyncDataSource.isEnabled()) CartSyncDataSource() else null
    }

    private fun updateCart(products: List<CartItem>) {
        // Discount-code gifts are left out of storage, but the count and subtotal below include
        // every item.
        PreferencesHelper.getInstance().cartItems = getPersistableCartItems(products).map { it.asPersistableCartItem }
        itemsCount = products.sumOf { it.count }
        subtotal = products.map { it.subtotal }.fold(BigDecimal.ZERO, BigDecimal::add) ?: BigDecimal.ZERO
    }

    /**
     * Returns null when the item isn't present, so callers can tell "nothing removed" from an
     * empty cart; for [Item, Gift], removing Item gives an empty list because only a gift would
     * remain.
     */
    private fun removeCartItem(cartItem: CartItem): List<CartItem>? {
        val cartItems = products.toMutableList()
        return if (cartItems.remove(cartItem)) {
            // A cart left with only free gifts is emptied
            if (cartItems.all { it.isFreeGift }) emptyList() else cartItems.toList()
        } else {
            null
        }
    }

    private fun mergeWithExistingDuplicatedItem(newCartItems: List<CartItem>, duplicatedCartItem: CartItem): List<CartItem> {
        // Mutates the matching item's count in place and returns the same list it was given.
        newCartItems.firstOrNull { it == duplicatedCartItem }?.let { existingItem ->
            existingItem.count = existingItem.count + duplicatedCartItem.count
        }
        return newCartItems
    }

    private fun getPersistableCartItems(products: List<CartItem>): List<CartItem> {
        // Items whose gift type is DISCOUNT_CODE are never written to preferences.
        return products.filter { it.freeGiftType != FreeGiftType.DISCOUNT_CODE }
    }

    //region discounts
    /**
     * Subtotal set after a checkout was created. When present it is preferred over the summed item subtotals.
     */
    private var checkoutSubtotal: BigDecimal? = null

    override fun setDiscountSubtotal(discountSubtotal: BigDecimal?) {
        applyCheckoutSubtotal(discountSubtotal)
    }

    /**
     * The subtotal is stored first so the gift filter uses it; a higher subtotal cannot bring back
     * gifts that were already dropped.
     */
    private fun applyCheckoutSubtotal(subtotal: BigDecimal?) {
        checkoutSubtotal = subtotal
        val cartProductsBeforeFiltering = products
        val cartProductsAfterFiltering = filterGiftThreshold(cartProductsBeforeFiltering)
        // Reassigning only when something was filtered avoids rewriting storage and reposting
        // LiveData for an unchanged cart.
        if (cartProductsBeforeFiltering != cartProductsAfterFiltering) {
            products = cartProductsAfterFiltering
        }
    }
    //endregion discounts

    //region persistable storage
    /**
     * Sets up the cart sync and the device id, and restores the stored cart when the local cart is the source of truth
     */
    override suspend fun initCart(deviceId: String?) {
        // Creates the sync data source here when sync is enabled and none exists yet.
        if (getCartSyncDataSource() == null) {
            cartSyncDataSource = setCartSyncDataSource()
        }

        // A null device id keeps any previously stored one.
        deviceId?.apply { cartDeviceId = this }

        // Same flag as shouldUseRemoteCartAsSourceOfTruth; with remote truth, the stored cart is
        // not restored here.
        if (FeatureFlagRepository.shouldUseShopifyAsSourceOfTruthForCartItems().not()) {
            recreateCartFromPrefs()
        }
    }

    /**
     * Falls back to stored items when there is no local checkout id, when the fetch throws, or
     * when it returns null.
     */
    override suspend fun restoreCart() {
        val localCheckoutId = PreferencesHelper.getInstance().localCheckout?.id
        if (localCheckoutId == null) {
            recreateCartFromPrefs()
            return
        }
        val checkout = try {
            CheckoutRepository.checkoutDataSource.fetchCheckout(localCheckoutId)
        } catch (_: Exception) {
            recreateCartFromPrefs()
            return
        }
        // With local truth, recreateCart keeps the current items and only updates prices and
        // currency from the checkout.
        checkout?.let { recreateCart(it.currency, it.lineItems) } ?: recreateCartFromPrefs()
    }

    /**
     * Fetches stored items to recreate the cart in the persisted session and set the cart products
     */
    private suspend fun recreateCartFromPrefs() {
        // A null or empty stored list clears the cart instead.
        PreferencesHelper.getInstance().cartItems?.takeIf { it.isNotEmpty() }?.let { persistableCartItems ->
            try {
                // All stored product ids are fetched in one call.
                val storedMarketItems = ShopifyProductsDataSource.findProductsById(
                    persistableCartItems.map { pci -> pci.productId }
                )
                // Ids are compared as strings; an item whose product or variant is not found is
                // dropped.
                val cartItems = persistableCartItems.map { persistableCartItem ->
                    val product = storedMarketItems.find { it.id.toString() == persistableCartItem.productId }
                    val variant = product?.getVariantsObjects()?.find { it.id.toString() == persistableCartItem.variantId }
                    safeLet(product, variant) { confirmedProduct, confirmedVariant ->
                        persistableCartItem.asCartItem(confirmedProduct, confirmedVariant)
                    }
                }.filterNotNull().toMutableList()

                // Goes straight to the promo engine step without pushing to the synced cart.
                setCartAndNotifyPromoEngine(cartItems)
            } catch (e: Exception) {
                // On failure the cart is left as it was.
                LogHelper.logError("RetrieveStoredCart", e.localizedMessage, e)
            }
        } ?: run {
            clear()
        }
    }

    /**
     * Syncs the cart when device id and user exist; otherwise runs `block`.
     */
    suspend fun syncCart(signIn: Boolean, cartItems: List<CartItem>, coroutineDispatcher: CoroutineDispatcher, block: () -> Unit) {
        // Both the device id and the user must be non-null; a null result from the remote sync
        // also falls through to block.
        suspendingSafeLet(cartDeviceId ?: AnalyticsHelper.newInstance().getDeviceIdFromBelvirexTracker(), UserRepository.getUser()) { deviceId, user ->
            withContext(coroutineDispatcher) {
                getCartSyncDataSource()?.syncCart(deviceId, user, cartItems, signIn)
            }?.let { setCartAndNotifyPromoEngine(it) }
        } ?: block()
    }

    /**
     * Syncs the local cart with the remote cart on sign in.
     */
    override suspend fun mergeWithSyncedCart(coroutineDispatcher: CoroutineDispatcher, block: () -> Unit) {
        // Sign-in mode sends the local items so the sync data source can combine them with the
        // remote cart.
        syncCart(true, products, coroutineDispatcher, block)
    }

    /**
     * If sync cart is enabled and device and user exist, override their cart with local cart.
     */
    override suspend fun pushToSyncedCart(cartItems: List<CartItem>, coroutineDispatcher: CoroutineDispatcher, block: () -> Unit) {
        // Non-sign-in mode is what every local cart change uses through
        // syncCartAndNotifyPromoEngine.
        syncCart(false, cartItems, coroutineDispatcher, block)
    }

    //endregion persistable storage

    /**
     * Drops threshold gifts whose threshold the current subtotal doesn't reach
     * @return a filtered copy with any active gift item included or not
     */
    private fun filterGiftThreshold(cartItems: List<CartItem>): List<CartItem> {
        // With a threshold of 50 and items summing to 40, the threshold gift is dropped; a
        // checkout subtotal of 60 keeps it.
        val subtotal = checkoutSubtotal ?: sumProductsSubtotal(cartItems)
        return cartItems.filter {
            // Items of any other gift type, or non-gifts, always pass.
            it.freeGiftType != FreeGiftType.THRESHOLD_AMOUNT ||
                    (it.freeGiftType == FreeGiftType.THRESHOLD_AMOUNT && subtotal >= it.giftThreshold)
        }
    }

    /**
     * Sum of the subtotals of the items that aren't free gifts
     */
    private fun sumProductsSubtotal(
        cartItems: List<CartItem>
    ) = cartItems.filterNot { it.isFreeGift }.map { it.subtotal }.fold(BigDecimal.ZERO, BigDecimal::add)

}
