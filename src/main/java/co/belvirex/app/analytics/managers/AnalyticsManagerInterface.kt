/*
 * Every method except trackEvent has an empty default body, so each manager overrides only the
 * calls it uses, and trackEvent must always be implemented.
 */
package co.belvirex.app.analytics.managers

import android.content.Context
import co.belvirex.app.analytics.enums.AnalyticsEvents

/** One analytics integration (Branch, Facebook, Klaviyo, Sailthru, Iterable, Ometria) that AnalyticsHelper feeds. */
interface AnalyticsManagerInterface {

    /**
     * onSessionIdChanged is nullable, so a caller may pass no session callback at all.
     */
    fun setup(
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
    ) {}

    fun setupLoggedInUser(userEmail: String, shopifyUserId: String) {}

    fun clearUserData() {}

    /**
     * Parameters map keys to values of any type, and null values are allowed; each manager decides
     * how to send them.
     */
    fun trackEvent(event: AnalyticsEvents, parameters: Map<String, Any?>)

    fun subscribeToBackInStock(variantId: String) {}
}
