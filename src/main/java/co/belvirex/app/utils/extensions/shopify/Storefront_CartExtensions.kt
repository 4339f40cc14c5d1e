/*
 * Builds the app Checkout from a Storefront Cart. Lines go through asLineItem, money fields
 * through asMoney, and discounts come from cart-level and line-level allocations merged with the
 * cart's discount codes. The feature flag decides whether the subtotal comes from the cart's cost
 * or is summed from the converted lines.
 */
package co.belvirex.app.utils.extensions.shopify

import co.belvirex.app.models.checkout.AppliedGiftCard
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.models.checkout.Money
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.shopify.buy3.Storefront
import java.math.BigDecimal

fun Storefront.Cart.asCheckout(): Checkout {
    val lineItems = this.lines?.edges?.mapNotNull { edge -> edge.node?.asLineItem() } ?: emptyList()
    // This currency name is also attached to the locally computed subtotal.
    val currency = this.cost?.checkoutChargeAmount?.currencyCode?.name
    return Checkout(
        id = this.id.toString(),
        webUrl = this.checkoutUrl,
        quoteId = this.attributes
            ?.firstOrNull { it.key == "__quote_id" }
            ?.value,
        notice = this.note,
        pending = true,
        currency = currency,
        lineItems = lineItems,
        price = this.cost?.checkoutChargeAmount?.asMoney(),
        subtotalPrice = if (FeatureFlagRepository.isCartPriceStrikethroughEnabled) {
            this.cost?.subtotalAmount?.asMoney()
        } else {
            // Missing prices and quantities count as zero, so lines of 10.00 × 2 and 5.00 × 1 sum
            // to 25.00.
            val subtotal = lineItems.fold(BigDecimal.valueOf(0L)) { total, item ->
                total.add(item.price.orZero().multiply(BigDecimal(item.quantity.orZero())))
            }
            Money(subtotal.toString(), currency)
        },
        totalPrice = this.cost?.totalAmount?.asMoney(),
        totalTax = this.cost?.totalTaxAmount?.asMoney(),
        totalDutyAmount = this.cost?.totalDutyAmount?.asMoney(),
        appliedDiscounts = getAppliedDiscounts(),
        appliedGiftCards = appliedGiftCards.orEmpty().map { AppliedGiftCard(it.lastCharacters.orEmpty(), it.amountUsed?.asMoney()) },
        merchantData = attributes?.map { it.key to it.value },
        ready = true, // a cart's totals are computed with each answer
    )
}

/**
 * Merges cart-level and per-line discount allocations with discount codes into one list of
 * Discount.
 */
private fun Storefront.Cart.getAppliedDiscounts(): List<Discount> {
    // Allocations from the cart itself come first, followed by those of each line in order; null
    // lines add nothing.
    val allocations = (discountAllocations ?: emptyList()) + (lines?.edges?.flatMap { it?.node?.discountAllocations ?: emptyList() }
        ?: emptyList())

    // Filter out stale CartCodeDiscountAllocations that no longer match any code in discountCodes
    val filteredAllocations = allocations.filter { allocation ->
        allocation !is Storefront.CartCodeDiscountAllocation ||
            discountCodes.orEmpty().mapNotNull { it.code }.any { it.equals(allocation.code, ignoreCase = true) }
    }

    // Allocations that fail to convert are dropped by mapNotNull.
    val list = filteredAllocations.mapNotNull { it?.asDiscount() }.toMutableList()
    // Add discounts from discountCodes that are not already in the list.
    this.discountCodes?.orEmpty()?.forEach { discountFromDiscountCodesArray ->
        if (!list.any { it.code?.equals(discountFromDiscountCodesArray.code, true) == true }) {
            discountFromDiscountCodesArray?.asDiscount()?.let { list.add(it) }
        }
    }
    return list
}
