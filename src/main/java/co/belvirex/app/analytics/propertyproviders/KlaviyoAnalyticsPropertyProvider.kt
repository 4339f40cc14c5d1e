/*
 * Selects, for each Klaviyo event, a fixed set of keys out of the app's event parameters. Keys
 * that are not listed are dropped, and listed keys missing from the input are simply absent from
 * the result, not filled with blanks. The builders that take String maps only filter. The checkout
 * and purchase builders take the raw parameter map, convert it with asMapOfStrings, and then add
 * values computed from the checkout and the cart items.
 */
package co.belvirex.app.analytics.propertyproviders

import co.belvirex.app.analytics.constants.AnalyticsParametersKeyConstants as Keys
import co.belvirex.app.analytics.extensions.asMapOfStrings
import co.belvirex.app.analytics.extensions.getCartItems
import co.belvirex.app.analytics.extensions.getCheckout
import co.belvirex.app.analytics.models.CartItemAnalyticsModel
import com.google.gson.Gson

/** Picks the properties each Klaviyo event carries out of the app's event parameters. */
class KlaviyoAnalyticsPropertyProvider {

    /**
     * Created on first use; only cartParams uses it, to serialise cart items.
     */
    private val gson by lazy { Gson() }

    /**
     * Keeps only the entries whose key is among keys. For example, {email, source, page} picked
     * with (email, source) gives {email, source}.
     */
    private fun Map<String, String>.pick(vararg keys: String) = filterKeys { it in keys }

    fun buildLoginParams(parametersMap: Map<String, String>) = parametersMap.pick(Keys.METHOD, Keys.SOURCE, Keys.EMAIL)

    fun buildCreateAccountParams(parametersMap: Map<String, String>) =
        parametersMap.pick(Keys.METHOD, Keys.SOURCE, Keys.ACCOUNT_CREATE_SOURCE, Keys.EMAIL)

    fun buildAddedToCartParams(parametersMap: Map<String, String>) = parametersMap.pick(
        Keys.PRODUCT_ID, Keys.PRODUCT_TITLE, Keys.PRODUCT_HANDLE, Keys.PRODUCT_PRICE, Keys.VARIANT_ID, Keys.VARIANT_NAME,
        Keys.IMAGE_URL, Keys.URL, Keys.QUANTITY, Keys.CURRENCY_CODE, Keys.TOTAL_CART_VALUE
    )

    fun buildDiscountAppliedParams(parametersMap: Map<String, String>) =
        parametersMap.pick(Keys.DISCOUNT_CODE, Keys.DISCOUNT_TYPE, Keys.DISCOUNT_AMOUNT, Keys.SOURCE, Keys.TOTAL_CART_VALUE)

    fun buildFavoritedItemParams(parametersMap: Map<String, String>) =
        parametersMap.pick(Keys.FAVORITE_ITEM_TITLE, Keys.VARIANT_ID, Keys.PRODUCT_ID, Keys.PRODUCT_HANDLE, Keys.SOURCE)

    fun buildProductSearchedParams(parametersMap: Map<String, String>) =
        parametersMap.pick(Keys.SEARCH_QUERY, Keys.SEARCH_RESULTS, Keys.SOURCE)

    fun buildProductViewedParams(parametersMap: Map<String, String>) = parametersMap.pick(
        Keys.PRODUCT_ID, Keys.PRODUCT_TITLE, Keys.PRODUCT_HANDLE, Keys.PRODUCT_PRICE, Keys.IMAGE_URL, Keys.URL, Keys.CURRENCY_CODE
    )

    fun buildSubscribeToBackInStockParams(parametersMap: Map<String, String>) = parametersMap.pick(Keys.EMAIL, Keys.VARIANT_ID)

    fun buildCheckoutCreatedParams(parametersMap: Map<String, Any?>) = cartParams(parametersMap)

    /**
     * Map plus keeps the right-hand entry when keys clash, so a transaction id, when present, is
     * added on top of the cart properties.
     */
    fun buildPurchaseCompletedParams(parametersMap: Map<String, Any?>) =
        cartParams(parametersMap) + parametersMap.asMapOfStrings().pick(Keys.TRANSACTION_ID)

    /**
     * Unlike the picked keys, the five computed keys are always present. A missing checkout or
     * field yields an empty string, so a checkout with no product ids gives an empty PRODUCT_IDS
     * value. joinToString uses its default ", " separator here, unlike the Facebook provider's
     * ",". Because the computed map is on the right of plus, it overrides any picked entry with
     * the same key.
     */
    private fun cartParams(parametersMap: Map<String, Any?>): Map<String, String> {
        val checkout = parametersMap.getCheckout()
        return parametersMap.asMapOfStrings().pick(Keys.CHECKOUT_TYPE, Keys.CURRENCY_CODE, Keys.CART_SUBTOTAL, Keys.CART_TOTAL) + mapOf(
            Keys.PRODUCT_COUNT to checkout?.productCount?.toString().orEmpty(),
            Keys.PRODUCT_TITLES to checkout?.productList?.joinToString().orEmpty(),
            Keys.PRODUCT_IDS to checkout?.productIds?.joinToString().orEmpty(),
            Keys.TOTAL_CART_VALUE to checkout?.paymentDue?.toString().orEmpty(),
            Keys.CART_ITEMS to CartItemAnalyticsModel.toIdAndCountJson(parametersMap.getCartItems(), gson)
        )
    }
}
