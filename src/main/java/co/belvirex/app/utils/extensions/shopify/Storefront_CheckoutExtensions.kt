/*
 * Maps a Storefront checkout, its shipping rate and its mailing address into the app's models,
 * turning each money value into Money. Missing lists become empty, and line items that do not
 * convert are dropped. A null taxExempt counts as false, and gift cards without last characters
 * get an empty string. The checkout's email is copied into the shipping address.
 */
package co.belvirex.app.utils.extensions.shopify

import co.belvirex.app.models.checkout.AppliedGiftCard
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.ShippingRate
import co.belvirex.commondomain.commerce.BelvirexAddress
import com.shopify.buy3.Storefront

/** The native checkout (a Storefront checkout) as the app's checkout: its lines, totals, address and shipping line. */
fun Storefront.Checkout.asCheckout(): Checkout = Checkout(
    id = id.toString(),
    webUrl = webUrl,
    notice = note,
    currency = currencyCode?.name,
    lineItems = lineItems.orEmpty().mapNotNull { it.asLineItem() },
    price = paymentDueV2?.asMoney(),
    subtotalPrice = subtotalPriceV2?.asMoney(),
    totalPrice = totalPriceV2?.asMoney(),
    totalTax = totalTaxV2?.asMoney(),
    shippingAddress = shippingAddress?.asBelvirexAddress(email),
    email = email,
    taxExempt = taxExempt == true,
    appliedGiftCards = appliedGiftCards.orEmpty().map { AppliedGiftCard(it.lastCharacters.orEmpty(), it.amountUsed?.asMoney()) },
    shippingLine = shippingLine?.asShippingRate(),
    requiresShipping = requiresShipping,
    ready = ready
)

/**
 * A shipping option as the app's rate: title, price when given, and handle.
 */
fun Storefront.ShippingRate.asShippingRate() = ShippingRate(title, priceV2?.asMoney(), handle)

/**
 * Province fills both state and stateCode, a missing address1 becomes an empty street, and email
 * is null unless passed in.
 */
fun Storefront.MailingAddress.asBelvirexAddress(email: String? = null) = BelvirexAddress(
    firstName = firstName,
    lastName = lastName,
    email = email,
    street = address1.orEmpty(),
    unit = address2,
    city = city,
    state = province,
    stateCode = province,
    countryName = country,
    countryCode = countryCodeV2?.name,
    zipcode = zip,
    phone = phone
)
