/*
 * Converts Storefront cart and checkout types into the app's money, discount and line-item models.
 * Discounts from cart allocations, cart codes and checkout allocations all map onto the two
 * Discount kinds: code or automatic. Custom and manual discounts become automatic ones marked
 * custom, and any unrecognised kind gives null.
 */
package co.belvirex.app.utils.extensions.shopify

import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.models.checkout.LineItem
import co.belvirex.app.models.checkout.Money
import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.Storefront
import java.math.BigDecimal

/**
 * The currency is the code's enum name, null when Shopify gives none.
 */
fun Storefront.MoneyV2.asMoney(): Money = Money(amount, currencyCode?.name)

/**
 * A cart code allocation is always passed as applicable.
 */
fun Storefront.CartDiscountAllocation.asDiscount(): Discount? = when (this) {
    is Storefront.CartCodeDiscountAllocation -> Discount.CodeDiscount(code, discountedAmount?.amountAsDecimal, applicable = true)
    is Storefront.CartAutomaticDiscountAllocation -> Discount.AutomaticDiscount(title, discountedAmount?.amountAsDecimal)
    is Storefront.CartCustomDiscountAllocation -> Discount.AutomaticDiscount(title, discountedAmount?.amountAsDecimal, custom = true)
    else -> null
}

/**
 * A bare discount code carries no amount, so the amount is null and applicability comes from
 * Shopify.
 */
fun Storefront.CartDiscountCode.asDiscount(): Discount = Discount.CodeDiscount(code, null, applicable)

/**
 * The amount is read once and shared by every branch; script discounts count as automatic but not
 * custom.
 */
fun Storefront.DiscountAllocation.asDiscount(): Discount? {
    val amount = allocatedAmount?.amountAsDecimal
    return when (val application = discountApplication) {
        is Storefront.DiscountCodeApplication -> Discount.CodeDiscount(application.code, amount, application.applicable)
        is Storefront.AutomaticDiscountApplication -> Discount.AutomaticDiscount(application.title, amount)
        is Storefront.ManualDiscountApplication -> Discount.AutomaticDiscount(application.title, amount, custom = true)
        is Storefront.ScriptDiscountApplication -> Discount.AutomaticDiscount(application.title, amount)
        else -> null
    }
}

/** The variant as a line of a cart or checkout: its price, ids and picture, with the line's quantity and extras. */
fun Storefront.ProductVariant.asLineItem(
    quantity: Int?,
    customAttributes: Map<String, String?>,
    discountAllocations: List<Discount>,
    id: String?,
    sellingPlanId: String?
): LineItem {
    // totalPrice is price × quantity, with a null quantity counting as 0: 12.50 × 3 gives 37.50.
    // productId is null when the variant has no product.
    val price = price?.amountAsDecimal
    return LineItem(
        title = product?.title,
        quantity = quantity,
        price = price,
        variantId = RawIdHelper.rawId(this),
        productId = product?.let { RawIdHelper.rawId(it) },
        id = id,
        productImageUrl = image?.url,
        totalPrice = price?.multiply(BigDecimal(quantity ?: 0)),
        compareAtPrice = compareAtPrice?.amountAsDecimal,
        sellingPlanId = sellingPlanId,
        customAttributes = customAttributes,
        discountAllocations = discountAllocations
    )
}
