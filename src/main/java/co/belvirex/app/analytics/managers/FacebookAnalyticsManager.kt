/*
 * Turns a few analytics events into Facebook App Events. Most handlers first check the currency
 * code taken from the parameter map. They then read a product or checkout for the value to report
 * and ask FacebookPropertyProvider for the event parameters before logging through the
 * AppEventsLogger. The provider and its Gson are built lazily on first use and shared by all
 * handlers. setup only changes SDK collection flags.
 */
package co.belvirex.app.analytics.managers

import android.content.Context
import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.extensions.getCheckout
import co.belvirex.app.analytics.extensions.getCurrencyCode
import co.belvirex.app.analytics.extensions.getProduct
import co.belvirex.app.analytics.propertyproviders.FacebookPropertyProvider
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.gson.Gson
import java.util.Currency

class FacebookAnalyticsManager(
    private val logger: AppEventsLogger = AppEventsLogger.newLogger(FacebookSdk.getApplicationContext())
) : AnalyticsManagerInterface {

    private val gson: Gson by lazy { Gson() }
    private val propertyProvider by lazy { FacebookPropertyProvider(gson) }

    companion object {
        /**
         * This currency value is treated as missing, the same as null or empty. Every handler that
         * checks currency returns without logging when it sees it.
         */
        const val SHOPIFY_UNKNOWN_CURRENCY = "UNKNOWN_VALUE"
    }

    override fun setup(
        context: Context,
        appId: String,
        appLauncherSource: String?,
        externalBuild: String,
        gitCommitHash: String,
        prevPushEnabled: Boolean?,
        isPushEnabled: Boolean,
        pushToken: String?,
        segmentId: String?,
        isOptedOutOfTracking: Boolean,
        isProd: Boolean,
        onSessionIdChanged: ((String) -> Unit)?,
    ) {
        // Automatic event logging follows the opt-out flag, but advertiser ID collection is turned
        // on whatever that flag is. The other setup arguments are not read here.
        FacebookSdk.setAutoLogAppEventsEnabled(!isOptedOutOfTracking)
        FacebookSdk.setAdvertiserIDCollectionEnabled(true)
    }

    override fun trackEvent(
        event: AnalyticsEvents,
        parameters: Map<String, Any?>
    ) {
        // Only five events are forwarded. CHECKOUT_CREATED_V2 and every other event fall to the
        // else branch and log nothing.
        when (event) {
            AnalyticsEvents.ADDED_TO_CART -> trackAddedToCart(parametersMap = parameters)
            AnalyticsEvents.CHECKOUT_CREATED -> trackCheckoutCreated(parametersMap = parameters)
            AnalyticsEvents.ADDED_PAYMENT_INFO -> trackAddedPaymentInfo()
            AnalyticsEvents.PURCHASE_COMPLETED -> trackPurchase(parametersMap = parameters)
            AnalyticsEvents.PRODUCT_VIEWED -> trackProductViewed(parametersMap = parameters)
            else -> Unit
        }
    }

    private fun trackAddedToCart(
        parametersMap: Map<String, Any?>
    ) {
        val currencyCodeStr = parametersMap.getCurrencyCode()
        if (currencyCodeStr.currencyInvalid()) {
            return
        }

        val product = parametersMap.getProduct()
        // A missing product still logs the event, with a value of 0.0; only an invalid currency
        // stops it.
        val priceValue = product?.priceDouble ?: 0.0

        val params = propertyProvider.buildAddedToCartParams(parametersMap)
        logger.logEvent("fb_mobile_add_to_cart", priceValue, params)
    }

    private fun trackCheckoutCreated(
        parametersMap: Map<String, Any?>
    ) {
        if (parametersMap.getCurrencyCode().currencyInvalid()) {
            return
        }

        val checkout = parametersMap.getCheckout()
        // A missing checkout likewise reports 0.0 rather than skipping the event.
        val priceValue = checkout?.paymentDueDouble ?: 0.0

        val params = propertyProvider.buildCheckoutCreatedParams(parametersMap)
        logger.logEvent("fb_mobile_initiated_checkout", priceValue, params)
    }

    /**
     * Logged with no currency check and no value, so it fires on every ADDED_PAYMENT_INFO event.
     */
    private fun trackAddedPaymentInfo() {
        val params = propertyProvider.buildAddedPaymentInfoParams()
        logger.logEvent("fb_mobile_add_payment_info", params)
    }

    private fun trackProductViewed(parametersMap: Map<String, Any?>) {
        if (parametersMap.getCurrencyCode().currencyInvalid()) {
            return
        }

        val product = parametersMap.getProduct()
        val priceValue = product?.priceDouble ?: 0.0

        val params = propertyProvider.buildProductViewedParams(parametersMap)
        logger.logEvent("fb_mobile_content_view", priceValue, params)
    }

    private fun trackPurchase(
        parametersMap: Map<String, Any?>
    ) {
        // A null code returns here, so the check below only has to catch empty strings and the
        // unknown-currency marker. For example, "USD" reaches logPurchase, while "UNKNOWN_VALUE"
        // returns early. Currency.getInstance still throws IllegalArgumentException for any other
        // string that is not an ISO 4217 code.
        val currencyCodeStr = parametersMap.getCurrencyCode() ?: return
        if (currencyCodeStr.currencyInvalid()) {
            return
        }

        val checkout = parametersMap.getCheckout()

        val priceAmount = checkout?.paymentDue.orZero()
        val params = propertyProvider.buildPurchaseCompletedParams(parametersMap)
        logger.logPurchase(
            priceAmount,
            Currency.getInstance(currencyCodeStr),
            params
        )
    }

    /**
     * True for null, empty or SHOPIFY_UNKNOWN_CURRENCY. Any other string, even an unrecognized
     * code, counts as valid.
     */
    private fun String?.currencyInvalid(): Boolean {
        return this.isNullOrEmpty() || this == SHOPIFY_UNKNOWN_CURRENCY
    }
}
