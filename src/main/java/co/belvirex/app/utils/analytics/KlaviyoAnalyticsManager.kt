/*
 * Sends the app's analytics events to Klaviyo when the build config enables it. `trackEvent` turns
 * the parameters into a string map and sends each supported event to one private handler. Each
 * handler asks `KlaviyoAnalyticsPropertyProvider` for that event's properties and passes them to
 * `logKlaviyoEvent`, which builds a custom-metric Klaviyo `Event` and submits it through the
 * integration helper's instance. `subscribeToBackInStock` calls the Klaviyo service first and then
 * goes back through `trackEvent`, so the logged event still depends on the enabled check.
 */
package co.belvirex.app.utils.analytics

import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.extensions.asMapOfStrings
import co.belvirex.app.analytics.managers.AnalyticsManagerInterface
import co.belvirex.app.analytics.propertyproviders.KlaviyoAnalyticsPropertyProvider
import co.belvirex.app.utils.apiservices.KlaviyoService
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelperInterface
import co.belvirex.app.utils.helpers.runService
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import com.klaviyo.analytics.model.Event
import com.klaviyo.analytics.model.EventKey
import com.klaviyo.analytics.model.EventMetric
import javax.inject.Inject

class KlaviyoAnalyticsManager @Inject constructor(
    private val buildConfigUtil: BuildConfigUtil,
    private val klaviyoIntegrationHelper: KlaviyoIntegrationHelperInterface,
    private val preferencesHelper: PreferencesHelperInterface,
    private val userRepository: UserRepositoryInterface,
    private val klaviyoService: KlaviyoService,
): AnalyticsManagerInterface {

    /**
     * Created on first use and then shared by every handler for the life of this manager.
     */
    private val analyticsPropertyProvider by lazy { KlaviyoAnalyticsPropertyProvider() }

    private fun getEnabled(): Boolean {
        // Read on each `trackEvent` call, so the switch comes only from the build config and not
        // from any runtime setting.
        return buildConfigUtil.klaviyoEnabled
    }

    override fun setupLoggedInUser(userEmail: String, shopifyUserId: String) {
        // The identity given to the helper is the repository's current customer, not the email or
        // Shopify id passed in.
        klaviyoIntegrationHelper.setUser(userRepository.belvirexCustomer)
    }

    override fun trackEvent(event: AnalyticsEvents, parameters: Map<String, Any?>) {
        val enabled = getEnabled()
        if (!enabled) {
            return
        }

        // Converted once before dispatch. The checkout-created and purchase-completed branches
        // ignore this result and pass the original `parameters`, so their builders receive the
        // values before conversion.
        val customAttributes = parameters.asMapOfStrings()

        // Events without a branch fall into `else` and send nothing, even when Klaviyo is enabled.
        when (event) {
            AnalyticsEvents.LOGGED_IN -> {
                accountLoggedIn(event, customAttributes)
            }
            AnalyticsEvents.CREATE_ACCOUNT -> {
                accountCreated(event, customAttributes)
            }
            AnalyticsEvents.PRODUCT_VIEWED -> {
                productViewed(event, customAttributes)
            }
            AnalyticsEvents.PRODUCT_SEARCH -> {
                productSearched(event, customAttributes)
            }
            AnalyticsEvents.ADDED_TO_CART -> {
                addedToCart(event, customAttributes)
            }
            AnalyticsEvents.CHECKOUT_CREATED_V2 -> {
                checkoutCreated(event, parameters)
            }
            AnalyticsEvents.FAVORITED_ITEM -> {
                favoritedItem(event, customAttributes)
            }
            AnalyticsEvents.PURCHASE_COMPLETED -> {
                purchaseCompleted(event, parameters)
            }
            AnalyticsEvents.PRODUCT_OUT_OF_STOCK -> {
                subscribedToBackInStock(event, customAttributes)
            }
            // Both discount events use one handler, but each keeps its own `event`, so the metric
            // name comes from the title of whichever event arrived.
            AnalyticsEvents.AUTOMATIC_DISCOUNT_APPLIED,
            AnalyticsEvents.DISCOUNT_APPLIED -> {
                discountApplied(event, customAttributes)
            }

            else -> {}
        }
    }

    override fun subscribeToBackInStock(variantId: String) {
        // Does nothing unless both a stored Klaviyo API key and a user email exist. There is no
        // enabled check here, so the subscription request goes out even when tracking is disabled.
        preferencesHelper.getKlaviyoApiKey()?.let { apiKey ->
            userRepository.userEmail?.let { email ->
                runService(
                    klaviyoService.subscribeToBIS(apiKey, email, variantId, "shopify")
                )

                // The keys "Email" and "Variant Id" are what `buildSubscribeToBackInStockParams`
                // receives. Because this goes through `trackEvent`, no event is logged when
                // Klaviyo is disabled.
                trackEvent(
                    AnalyticsEvents.PRODUCT_OUT_OF_STOCK,
                    mapOf(
                        Pair("Email", email),
                        Pair("Variant Id", variantId),
                    )
                )
            }
        }
    }

    /**
     * Each handler below follows the same two steps: build the event-specific properties, then log
     * them under the same `event`.
     */
    private fun accountLoggedIn(event: AnalyticsEvents, customAttributes: Map<String, String>) {
        val params = analyticsPropertyProvider.buildLoginParams(customAttributes)
        logKlaviyoEvent(event, params)
    }

    private fun accountCreated(event: AnalyticsEvents, customAttributes: Map<String, String>) {

        val params = analyticsPropertyProvider.buildCreateAccountParams(customAttributes)
        logKlaviyoEvent(event, params)
    }

    private fun addedToCart(event: AnalyticsEvents, customAttributes: Map<String, String>) {

        val params = analyticsPropertyProvider.buildAddedToCartParams(customAttributes)
        logKlaviyoEvent(event, params)
    }

    private fun checkoutCreated(event: AnalyticsEvents, customAttributes: Map<String, Any?>) {
        val params = analyticsPropertyProvider.buildCheckoutCreatedParams(customAttributes)
        logKlaviyoEvent(event, params)
    }

    private fun discountApplied(event: AnalyticsEvents, customAttributes: Map<String, String>) {
        val params = analyticsPropertyProvider.buildDiscountAppliedParams(customAttributes)
        logKlaviyoEvent(event, params)
    }

    private fun favoritedItem(event: AnalyticsEvents, customAttributes: Map<String, String>) {

        val params = analyticsPropertyProvider.buildFavoritedItemParams(customAttributes)
        logKlaviyoEvent(event, params)
    }

    private fun productSearched(event: AnalyticsEvents, customAttributes: Map<String, String>) {

        val params = analyticsPropertyProvider.buildProductSearchedParams(customAttributes)
        logKlaviyoEvent(event, params)
    }

    private fun productViewed(event: AnalyticsEvents, customAttributes: Map<String, String>) {

        val params = analyticsPropertyProvider.buildProductViewedParams(customAttributes)
        logKlaviyoEvent(event, params)
    }

    private fun purchaseCompleted(event: AnalyticsEvents, customAttributes: Map<String, Any?>) {
        val params = analyticsPropertyProvider.buildPurchaseCompletedParams(customAttributes)
        logKlaviyoEvent(event, params)
    }

    private fun subscribedToBackInStock(event: AnalyticsEvents, customAttributes: Map<String, String>) {
        val params = analyticsPropertyProvider.buildSubscribeToBackInStockParams(customAttributes)
        logKlaviyoEvent(event, params)
    }

    // region Helper Methods

    private fun logKlaviyoEvent(event: AnalyticsEvents, customAttributes: Map<String, String>?) {
        // If the helper has no Klaviyo instance, the event is dropped without an error.
        klaviyoIntegrationHelper.instance?.let { klaviyo ->
            val klaviyoEvent = Event(
                metric = EventMetric.CUSTOM(
                    event.title
                )
            )

            // With a null map the event is still sent, carrying only its metric.
            customAttributes?.let { params ->
                for ((key, value) in params) {
                    // Each map entry becomes one custom property with the key text unchanged.
                    // Values are already strings, so nothing is converted here.
                    klaviyoEvent.setProperty(
                        key = EventKey.CUSTOM(key),
                        propertyValue = value
                    )
                }
            }

            klaviyo.createEvent(event = klaviyoEvent)
        }
    }
    // endregion
}
