/*
 * Maps Storefront checkout lines and cart lines to the app's LineItem through the variant's own
 * asLineItem. A line whose merchandise is not a product variant yields null. For cart lines, the
 * strikethrough feature flag decides whether the total and compare-at prices are replaced from the
 * line's cost.
 */
package co.belvirex.app.utils.extensions.shopify

import co.belvirex.app.models.checkout.LineItem
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.Storefront
import java.math.BigDecimal

fun Storefront.CheckoutLineItem.asLineItem(): LineItem? {
    // Checkout lines without a variant produce null, so callers using mapNotNull drop them.
    val variant = this.variant ?: return null
    return variant.asLineItem(
        quantity = this.quantity,
        customAttributes = this.customAttributes?.associate { it.key to it.value } ?: emptyMap(),
        discountAllocations = this.discountAllocations.orEmpty().mapNotNull { it?.asDiscount() },
        id = this.id?.toString(),
        sellingPlanId = null
    )
}

/**
 * Convert CartLine.Node to LineItem.
 */
fun Storefront.BaseCartLine.asLineItem(): LineItem? {
    // Cart merchandise of any type other than ProductVariant yields null.
    val variant = this.merchandise as? Storefront.ProductVariant ?: return null
    val variantLineItem = variant.asLineItem(
        quantity = this.quantity,
        id = RawIdHelper.rawId(this),
        discountAllocations = this.discountAllocations.orEmpty().mapNotNull { it?.asDiscount() },
        sellingPlanId = this.sellingPlanAllocation?.sellingPlan?.id?.toString(),
        customAttributes = this.attributes?.mapNotNull { it.key to it.value }?.toMap() ?: emptyMap()
    )

    return if (FeatureFlagRepository.isCartPriceStrikethroughEnabled) {
        // The compare-at price is the per-unit compare-at amount times the quantity, so 20.00 × 3
        // gives 60.00; without a per-unit amount the subtotal is used instead. A null
        // variantLineItem stays null.
        variantLineItem?.copy(
            totalPrice = cost?.totalAmount?.amountAsDecimal,
            compareAtPrice = (cost?.compareAtAmountPerQuantity?.amountAsDecimal?.multiply(
                BigDecimal.valueOf(quantity.toLong())
            ) ?: cost?.subtotalAmount?.amountAsDecimal)
        )
    } else {
        variantLineItem
    }
}
