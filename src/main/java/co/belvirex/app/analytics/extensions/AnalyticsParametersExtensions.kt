/*
 * Reads typed values back out of an event's parameter map by key. Each one returns null or an
 * empty list when the key is missing or holds another type.
 */
package co.belvirex.app.analytics.extensions

import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.analytics.constants.AnalyticsParametersKeyConstants
import co.belvirex.app.analytics.models.CartItemAnalyticsModel
import co.belvirex.app.analytics.models.CheckoutAnalyticsModel

/** The event's parameters that have a value, as strings. */
fun Map<String, Any?>.asMapOfStrings(): Map<String, String> =
    entries.mapNotNull { (key, value) -> value?.let { key to it.toString() } }.toMap()

/**
 * The as? cast makes a value of another type read as null instead of throwing.
 */
fun Map<String, Any?>.getCurrencyCode(): String? = this[AnalyticsParametersKeyConstants.CURRENCY_CODE] as? String

fun Map<String, Any?>.getProduct(): ProductAnalyticsModel? = this[AnalyticsParametersKeyConstants.PRODUCT] as? ProductAnalyticsModel

fun Map<String, Any?>.getCheckout(): CheckoutAnalyticsModel? = this[AnalyticsParametersKeyConstants.CHECKOUT] as? CheckoutAnalyticsModel

/**
 * Keeps only the CartItemAnalyticsModel entries of the list; a missing key or a non-list value
 * gives an empty list.
 */
fun Map<String, Any?>.getCartItems(): List<CartItemAnalyticsModel> =
    (this[AnalyticsParametersKeyConstants.CART_ITEMS] as? List<*>)?.filterIsInstance<CartItemAnalyticsModel>().orEmpty()
