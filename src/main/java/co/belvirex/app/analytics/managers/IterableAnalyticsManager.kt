/*
 * Keeps the signed-in user's email, set by setupLoggedInUser and cleared by clearUserData, and
 * passes both changes on to the Iterable helper. Each tracked event is sent to Iterable's API
 * under that email, so events before login or after logout are not sent.
 */
package co.belvirex.app.analytics.managers

import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.extensions.asMapOfStrings
import co.belvirex.app.utils.helpers.runService
import co.belvirex.app.utils.iterable.IterableApiService
import co.belvirex.app.utils.iterable.IterableIntegrationHelperInterface
import com.google.gson.JsonObject
import javax.inject.Inject

/** Tracks the app's analytics events of the signed-in user on Iterable through its REST API. */
class IterableAnalyticsManager @Inject constructor(
    private val iterableApiService: IterableApiService,
    private val iterableIntegrationHelper: IterableIntegrationHelperInterface
) : AnalyticsManagerInterface {

    private var email: String? = null

    override fun setupLoggedInUser(userEmail: String, shopifyUserId: String) {
        email = userEmail
        iterableIntegrationHelper.setUser(userEmail)
    }

    override fun clearUserData() {
        email = null
        iterableIntegrationHelper.logOut()
    }

    override fun trackEvent(event: AnalyticsEvents, parameters: Map<String, Any?>) {
        // Copied into a local so the value checked is the same one sent.
        val email = email ?: return
        // Parameters with null values are left out and all others are sent as strings; for
        // example, a quantity of 2 becomes "2".
        val dataFields = JsonObject().apply { parameters.asMapOfStrings().forEach { (key, value) -> addProperty(key, value) } }
        runService(
            iterableApiService.trackEvent(
                JsonObject().apply {
                    addProperty("email", email)
                    // The event's title, not the enum name, is the event name Iterable receives.
                    addProperty("eventName", event.title)
                    add("dataFields", dataFields)
                }
            )
        )
    }
}
