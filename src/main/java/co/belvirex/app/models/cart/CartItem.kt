/*
 * A cart line in memory: the Storefront product and chosen variant, the quantity, the subscription
 * choice, free-gift and order-protection markers, and mutable price fields that start null.
 * Derived values give the line's subtotal and its persistable form. Equality and the hash ignore
 * the count and all mutable price fields.
 */
package co.belvirex.app.models.cart

import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.utils.enums.FreeGiftType
import co.belvirex.app.utils.enums.PurchaseType
import com.shopify.buy3.Storefront
import java.math.BigDecimal

data class CartItem(
    val product: Storefront.Product,
    var variant: Storefront.ProductVariant,
    var count: Int = 1,
    val customAttributes: Map<String, String> = mutableMapOf(),
    var subscriptionProduct: SubscriptionProduct? = null,
    val freeGiftType: FreeGiftType? = null,
    val giftThreshold: BigDecimal? = null,
    val attributes: Map<String, String> = emptyMap(),
    val orderProtectionQuoteId: String? = null
) {
    /**
     * Maps tempAttributes to customAttributes, cartType to freeGiftType and priceOverride to
     * giftThreshold. The count is 1, attributes are empty and there is no subscription.
     */
    constructor(
        product: Storefront.Product,
        productVariant: Storefront.ProductVariant,
        tempAttributes: Map<String, String>,
        cartType: FreeGiftType?,
        priceOverride: BigDecimal?
    ) : this(product = product, variant = productVariant, customAttributes = tempAttributes, freeGiftType = cartType, giftThreshold = priceOverride)

    /**
     * Copied once at construction, and this copy, not customAttributes, is what gets persisted.
     * copy() builds a fresh map from customAttributes, so edits made here are lost in the copy.
     */
    val mutableAttributes: MutableMap<String, String> = customAttributes.toMutableMap()
    /**
     * This field and the ones below sit outside the constructor, so copy() and toString leave them
     * out.
     */
    var isFavorited: Boolean = false
    var discountedPrice: BigDecimal? = null
    var discountMessage: String? = null
    var discounts: List<Discount> = emptyList()
    var costPrice: BigDecimal? = null
    var costCompareAtPrice: BigDecimal? = null

    val isFreeGift get() = freeGiftType != null
    val isRouteProtection get() = orderProtectionQuoteId != null
    val isSubscription get() = subscriptionProduct?.selectedPurchaseType == PurchaseType.SUBSCRIPTION
    val isDiscounted get() = discountedPrice != null
    val price: BigDecimal get() = variant.price.amountAsDecimal
    /**
     * A free gift always totals zero. Otherwise the discounted price, falling back to the variant
     * price, is multiplied by count: price 20, discounted 15 and count 3 give 45.
     */
    val subtotal: BigDecimal get() = if (isFreeGift) BigDecimal.ZERO else (discountedPrice ?: price).multiply(count.toBigDecimal())

    val asPersistableCartItem get() = PersistableCartItem(
        productId = product.id.toString(),
        variantId = variant.id.toString(),
        count = count,
        customAttributes = mutableAttributes,
        subscriptionProduct = subscriptionProduct,
        freeGiftType = freeGiftType,
        giftThreshold = giftThreshold,
        attributes = attributes,
        orderProtectionQuoteId = orderProtectionQuoteId
    )

    /**
     * Compares the product id and only the part of the variant id after the last '/', so "a/b/42"
     * matches "42". A null variantId never matches.
     */
    fun equals(product: Storefront.Product, variantId: String?) = this.product.id == product.id && variant.id.toString().substringAfterLast('/') == variantId?.substringAfterLast('/')

    // The same line of the cart whatever its count
    override fun equals(other: Any?) = other is CartItem && variant.id == other.variant.id &&
        subscriptionProduct == other.subscriptionProduct && freeGiftType == other.freeGiftType && attributes == other.attributes

    /**
     * Uses only the variant id, which equal items always share, so it agrees with equals.
     */
    override fun hashCode() = variant.id.hashCode()
}
