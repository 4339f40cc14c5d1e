/*
 * Stores a cart line in a form Gson can write and read back, keeping only product and variant ids
 * instead of full Storefront objects. Restoring it takes two steps: the caller first fetches the
 * matching Storefront product and variant, then asCartItem joins them with the stored count,
 * attributes, subscription, gift and protection fields.
 */
package co.belvirex.app.models.cart

import co.belvirex.app.models.recharge.LegacyRechargeProduct
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.utils.enums.FreeGiftType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.shopify.buy3.Storefront
import java.math.BigDecimal

data class PersistableCartItem(
    @Expose
    @SerializedName("product_id")
    val productId: String,
    @Expose
    @SerializedName("variant_id")
    val variantId: String,
    @Expose
    @SerializedName("count")
    var count: Int,
    @Expose
    @SerializedName("customAttributes")
    var customAttributes: Map<String, String>? = mutableMapOf(),
    @Expose
    @SerializedName("rechargeProduct")
    @Deprecated(message = "due to new implementation of subscription product")
    var legacyRechargeProduct: LegacyRechargeProduct? = null,
    @SerializedName("subscriptionProduct")
    var subscriptionProduct: SubscriptionProduct? = null,
    @Expose
    @SerializedName("freeGiftType")
    var freeGiftType: FreeGiftType? = null,
    @Expose
    @SerializedName("giftThreshold")
    var giftThreshold: BigDecimal? = null,
    @Expose
    @SerializedName("attributes")
    val attributes: Map<String, String>? = null,
    @Expose
    @SerializedName("order_protection_quote_id")
    val orderProtectionQuoteId: String? = null
) {
    /**
     * Nothing here checks that the given product and variant match productId and variantId, so the
     * caller must pass the right ones.
     */
    fun asCartItem(product: Storefront.Product, variant: Storefront.ProductVariant): CartItem {
        return CartItem(
            product = product,
            variant = variant,
            count = count,
            customAttributes = customAttributes ?: mutableMapOf(),
            // the deprecated legacyRechargeProduct is not carried over to the cart item
            subscriptionProduct = subscriptionProduct,
            freeGiftType = freeGiftType,
            giftThreshold = giftThreshold,
            attributes = attributes ?: emptyMap(),
            orderProtectionQuoteId = orderProtectionQuoteId
        )
    }
}
