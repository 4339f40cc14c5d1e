/*
 * Turns the app's event parameter maps into Android Bundles keyed by Facebook's "fb_" standard
 * parameter names. The added-to-cart and product-viewed events share productParams, which reads a
 * single product. The checkout-created and purchase-completed events share cartParams, which reads
 * the checkout and the cart items and serialises the items to JSON with the injected Gson. Each
 * call builds a fresh Bundle, so no state carries from one event to the next.
 */
package co.belvirex.app.analytics.propertyproviders

import android.os.Bundle
import co.belvirex.app.analytics.extensions.getCartItems
import co.belvirex.app.analytics.extensions.getCheckout
import co.belvirex.app.analytics.extensions.getCurrencyCode
import co.belvirex.app.analytics.extensions.getProduct
import co.belvirex.app.analytics.models.CartItemAnalyticsModel
import com.google.gson.Gson

/** Builds the parameters of Facebook's standard app events from the app's event parameters. */
class FacebookPropertyProvider(private val gson: Gson) {

    fun buildAddedToCartParams(parametersMap: Map<String, Any?>) = productParams(parametersMap)

    fun buildProductViewedParams(parametersMap: Map<String, Any?>) = productParams(parametersMap)

    fun buildCheckoutCreatedParams(parametersMap: Map<String, Any?>) = cartParams(parametersMap)

    fun buildPurchaseCompletedParams(parametersMap: Map<String, Any?>) = cartParams(parametersMap)

    /**
     * The payment-info event needs no input parameters; it only reports success, as the string
     * "1".
     */
    fun buildAddedPaymentInfoParams() = Bundle().apply { putString(SUCCESS, "1") }

    /**
     * A missing product leaves the content id and content entries in the Bundle with null values.
     * The currency is read from the map in the same way whether or not a product is found.
     */
    private fun productParams(parametersMap: Map<String, Any?>) = Bundle().apply {
        val product = parametersMap.getProduct()
        putString(CURRENCY, parametersMap.getCurrencyCode())
        putString(CONTENT_TYPE, "product")
        putString(CONTENT_ID, product?.rawId)
        putString(CONTENT, product?.title)
    }

    private fun cartParams(parametersMap: Map<String, Any?>) = Bundle().apply {
        val checkout = parametersMap.getCheckout()
        putString(CURRENCY, parametersMap.getCurrencyCode())
        putString(CONTENT_TYPE, "product")
        // Product ids are joined with commas and no spaces, so ids "12" and "34" give "12,34".
        // With no checkout the entry is null.
        putString(CONTENT_ID, checkout?.productIds?.joinToString(","))
        // With no checkout or no count, the item count falls back to 0 instead of being left out.
        putInt(NUM_ITEMS, checkout?.productCount ?: 0)
        putString(CONTENT, CartItemAnalyticsModel.toIdAndCountJson(parametersMap.getCartItems(), gson))
    }

    companion object {
        private const val CURRENCY = "fb_currency"
        private const val CONTENT_TYPE = "fb_content_type"
        private const val CONTENT_ID = "fb_content_id"
        private const val CONTENT = "fb_content"
        private const val NUM_ITEMS = "fb_num_items"
        private const val SUCCESS = "fb_success"
    }
}
