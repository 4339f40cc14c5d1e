/*
 * Sends a fixed set of app analytics events to the Sailthru SDK. An event is sent only when it is
 * in the whitelist and the Sailthru integration is enabled. The integration, enabled flag, domain
 * and SDK instance are all getters, so each access reads them again instead of caching them. Each
 * allowed event is turned into a string map, shaped by `AnalyticsPropertyProvider`, and logged as
 * JSON through `trackCustomEvent`. Cart updates and completed purchases also build a `Purchase`
 * from the cart repository's current products, and collection views also log the collection
 * against the user's email.
 */
package co.belvirex.app.utils.analytics

import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.extensions.asMapOfStrings
import co.belvirex.app.analytics.managers.AnalyticsManagerInterface
import co.belvirex.app.analytics.propertyproviders.AnalyticsPropertyProvider
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.extensions.shopify.itemUrl
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sailthru.Sailthru
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.datamodel.helpers.RawIdHelper
import com.sailthru.mobile.sdk.model.Purchase
import com.sailthru.mobile.sdk.model.PurchaseItem
import java.net.URI
import org.json.JSONObject

class SailthruAnalyticsManager : AnalyticsManagerInterface {

    /**
     * Whitelist checked before dispatch. Any event missing from it, for example
     * `AUTOMATIC_DISCOUNT_APPLIED`, is ignored even if a `when` branch could handle it.
     */
    private val events = listOf(
        AnalyticsEvents.ADDED_TO_CART,
        AnalyticsEvents.REMOVE_FROM_CART,
        AnalyticsEvents.PRODUCT_SEARCH,
        AnalyticsEvents.DISCOUNT_APPLIED,
        AnalyticsEvents.CREATE_ACCOUNT,
        AnalyticsEvents.LOGGED_IN,
        AnalyticsEvents.FAVORITED_ITEM,
        AnalyticsEvents.CHECKOUT_CREATED,
        AnalyticsEvents.COLLECTION_VIEWED,
        AnalyticsEvents.PURCHASE_COMPLETED,
    )

    private val analyticsPropertyProvider by lazy { AnalyticsPropertyProvider() }

    private val integration
        get() = IntegrationHelper.getIntegration(IntegrationValues.SAILTHRU)

    /**
     * A missing integration counts as disabled.
     */
    private val isEnabled
        get() = integration?.enabled ?: false

    /**
     * Also needed to build product URLs in `getPurchase`. When it is null, no purchase or
     * abandoned cart is logged.
     */
    val domain: String?
        get() = integration?.getFieldAsString("domain")

    /**
     * May be null. Every use below goes through a null check, so calls made with no SDK instance
     * do nothing.
     */
    private val sailthru
        get() = Sailthru.getInstance()

    override fun setupLoggedInUser(userEmail: String, shopifyUserId: String) {
        // Only the email reaches Sailthru. `shopifyUserId` is not used.
        sailthru?.setUserEmail(userEmail)
    }

    override fun trackEvent(event: AnalyticsEvents, parameters: Map<String, Any?>) {

        if (events.contains(event) && isEnabled) {

            val customAttributes = parameters.asMapOfStrings()

            when (event) {
                // Adding to and removing from the cart share one handler, which picks the builder
                // by event.
                AnalyticsEvents.ADDED_TO_CART,
                AnalyticsEvents.REMOVE_FROM_CART -> {
                    cartUpdated(event, customAttributes)
                }
                AnalyticsEvents.PRODUCT_SEARCH -> {
                    productSearched(event, customAttributes)
                }
                AnalyticsEvents.CHECKOUT_CREATED -> {
                    checkoutCreated(event, customAttributes)
                }
                AnalyticsEvents.LOGGED_IN,
                AnalyticsEvents.CREATE_ACCOUNT -> {
                    logInSignUp(event, customAttributes)
                }
                AnalyticsEvents.FAVORITED_ITEM -> {
                    favoritedItem(event, customAttributes)
                }
                AnalyticsEvents.DISCOUNT_APPLIED -> {
                    discountApplied(event, customAttributes)
                }
                AnalyticsEvents.COLLECTION_VIEWED -> {
                    collectionViewed(event, customAttributes)
                }
                AnalyticsEvents.PURCHASE_COMPLETED -> {
                    purchaseCompleted(event, customAttributes)
                }
                else -> {}
            }
        }
    }

    override fun subscribeToBackInStock(variantId: String) {
        // Needs a user email but does not check `isEnabled`.
        UserRepository.userEmail?.let { email ->
            Sailthru.getInstance()?.subscribeToBIS(variantId, email)
        }
    }

    private fun productSearched(event: AnalyticsEvents, customAttributes: Map<String, String>) {

        val params = analyticsPropertyProvider.buildProductSearchedParams(customAttributes)
        trackCustomEvent(event, params)
    }

    private fun discountApplied(event: AnalyticsEvents, customAttributes: Map<String, String>) {

        val params = analyticsPropertyProvider.buildDiscountAppliedParams(customAttributes)
        trackCustomEvent(event, params)
    }

    private fun logInSignUp(event: AnalyticsEvents, customAttributes: Map<String, String>) {

        val params = analyticsPropertyProvider.buildAccountParams(customAttributes)
        trackCustomEvent(event, params)
    }

    private fun favoritedItem(event: AnalyticsEvents, customAttributes: Map<String, String>) {

        val params = analyticsPropertyProvider.buildFavoritedItemParams(customAttributes)
        trackCustomEvent(event, params)
    }

    private fun checkoutCreated(event: AnalyticsEvents, customAttributes: Map<String, String>) {

        val params = analyticsPropertyProvider.buildCheckoutCreatedParams(customAttributes)
        trackCustomEvent(event, params)
    }

    private fun collectionViewed(event: AnalyticsEvents, customAttributes: Map<String, String>?) {

        val params = analyticsPropertyProvider.buildCollectionViewedParams(customAttributes)
        trackCustomEvent(event, params)

        // The extra collection log needs an SDK instance, a user email, and both "Collection ID"
        // and "Collection Title" in the attributes. If any one is missing, only the custom event
        // from above is sent.
        if (customAttributes != null && Sailthru.getInstance() != null) {
            UserRepository.userEmail?.let { email ->
                customAttributes["Collection ID"]?.let { collectionId ->
                    customAttributes["Collection Title"]?.let { collectionName ->
                        Sailthru.getInstance()?.logCollectionViewed(email, collectionName, collectionId)
                    }
                }
            }
        }
    }

    private fun cartUpdated(event: AnalyticsEvents, customAttributes: Map<String, String>?) {

        // Every event other than `ADDED_TO_CART` gets the removal builder. Only `REMOVE_FROM_CART`
        // can reach that branch from `trackEvent`.
        val params = if (event == AnalyticsEvents.ADDED_TO_CART) {
            analyticsPropertyProvider.buildAddedToCartParams(customAttributes)
        } else {
            analyticsPropertyProvider.buildRemovedFromCartParams(customAttributes)
        }

        trackCustomEvent(event, params)

        sailthru?.let {
            // The `return` leaves `cartUpdated` when no purchase can be built. The custom event
            // has already been logged by then.
            it.logAbandonedCart(getPurchase() ?: return)
        }
    }

    private fun purchaseCompleted(event: AnalyticsEvents, customAttributes: Map<String, String>?) {

        val params = analyticsPropertyProvider.buildPurchaseCompletedParams(customAttributes)
        trackCustomEvent(event, params)

        sailthru?.let {
            it.logPurchase(getPurchase() ?: return)
        }
    }

    // region Helpers

    private fun getPurchase(): Purchase? {
        // Returns null with no SDK instance or no configured domain, so callers skip their
        // purchase logging.
        sailthru ?: return null

        val domain = domain ?: return null

        // Builds one item per cart line from the cart as it is now, not from the event's
        // attributes. The price is given in cents and rounded rather than truncated, because 19.99
        // * 100 is 1998.9999999999998 as a double and rounds to 1999.
        val purchaseItems = CartRepository.products.map {
            // `URI` throws `URISyntaxException` for a string it cannot parse, and nothing here
            // catches it.
            val uri = URI(it.product.itemUrl(domain))
            PurchaseItem(
                it.count,
                it.product.title,
                Math.round(it.price.toDouble() * 100).toInt(),
                RawIdHelper.rawId(it.product),
                uri
            )
        }

        return Purchase(ArrayList(purchaseItems))
    }

    private fun trackCustomEvent(event: AnalyticsEvents, customAttributes: Map<String, String>?) {



        // A null attribute map makes the parameters null, and the event is still logged by title
        // alone.
        val eventParams = customAttributes?.let { JSONObject(customAttributes) }

        // The event name sent is `event.title`. Nothing is sent when there is no SDK instance.
        sailthru?.logEvent(event.title, eventParams)
    }

    // endregion
}
