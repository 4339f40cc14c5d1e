/*
 * Forwards app analytics to the Branch SDK. Selected events become Branch standard events. The
 * Belvirex session ID, the Firebase app instance ID and the logged-in user ID are attached as
 * request metadata. Logging out or clearing user data calls Branch logout. Every method reaches
 * Branch through the injected Lazy, resolving it on each call, and uses safe calls on the result.
 * Only trackEvent checks enabled first.
 */
package co.belvirex.app.analytics.managers

import android.content.Context
import co.belvirex.app.analytics.enums.AnalyticsEvents
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Lazy
import io.branch.referral.Branch
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * A class for processing events to send to Branch. This handles the linking and unlinking
 * of logged in users.
 *
 */
class BranchAnalyticsManager @Inject constructor(
    private val branchApi: Lazy<Branch>,
    private val context: Context
) : AnalyticsManagerInterface {

    /**
     * Resolves the Lazy on every read. When it is false, trackEvent returns before building any
     * event.
     */
    private val enabled get() = branchApi.get() != null

    companion object {
        private const val FIREBASE_USER_ID = "firebase_user_id"
        private const val BELVIREX_SESSION_ID = "belvirexSessionId"
        private const val FIREBASE_APP_INSTANCE_ID = "firebase_app_instance_id"
    }

    /**
     * Adds the Belvirex session ID to the metadata Branch sends with its requests.
     */
    fun setBelvirexSessionIdOnBranchMetadata(sessionId: String) {
        branchApi.get()?.setRequestMetadata(BELVIREX_SESSION_ID, sessionId)
    }

    /**
     * Suspends until the launched child finishes, because coroutineScope waits for its children.
     * The await suspends until the Firebase task completes and rethrows the task's failure to the
     * caller. A null instance ID returns from the launch without touching the metadata.
     */
    suspend fun setFirebaseAppInstanceIdOnBranchMetadata() {
        coroutineScope {
            launch {
                val appInstanceId = FirebaseAnalytics.getInstance(context).appInstanceId.await()
                branchApi.get()?.setRequestMetadata(FIREBASE_APP_INSTANCE_ID, appInstanceId ?: return@launch)
            }
        }
    }

    override fun clearUserData() {
        branchLogout()
    }

    /**
     * Only shopifyUserId reaches Branch: it is set as request metadata under the firebase_user_id
     * key and also as the Branch identity. userEmail is not read.
     */
    override fun setupLoggedInUser(userEmail: String, shopifyUserId: String) {
        branchApi.get()?.setRequestMetadata(FIREBASE_USER_ID, shopifyUserId)
        branchApi.get()?.setIdentity(shopifyUserId)
    }

    override fun trackEvent(event: AnalyticsEvents, parameters: Map<String, Any?>) {
        if (!enabled) return

        // Each mapped event is sent with an empty content item list, and the parameters map is
        // never read. LOGGED_OUT calls logout instead of sending an event, and any event not
        // listed is dropped.
        when (event) {
            AnalyticsEvents.LOGGED_IN ->
                BranchEvent(BRANCH_STANDARD_EVENT.LOGIN).addContentItems(listOf()).logEvent(context)
            AnalyticsEvents.LOGGED_OUT -> branchLogout()
            AnalyticsEvents.CREATE_ACCOUNT ->
                BranchEvent(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION).addContentItems(listOf()).logEvent(context)
            // Both checkout event versions report the same INITIATE_PURCHASE event.
            AnalyticsEvents.CHECKOUT_CREATED,
            AnalyticsEvents.CHECKOUT_CREATED_V2 ->
                BranchEvent(BRANCH_STANDARD_EVENT.INITIATE_PURCHASE).addContentItems(listOf()).logEvent(context)
            AnalyticsEvents.PRODUCT_VIEWED ->
                BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEM).addContentItems(listOf()).logEvent(context)
            AnalyticsEvents.PRODUCT_SEARCH ->
                BranchEvent(BRANCH_STANDARD_EVENT.SEARCH).addContentItems(listOf()).logEvent(context)
            AnalyticsEvents.ADDED_TO_CART ->
                BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_CART).addContentItems(listOf()).logEvent(context)
            AnalyticsEvents.OPENED_CART ->
                BranchEvent(BRANCH_STANDARD_EVENT.VIEW_CART).addContentItems(listOf()).logEvent(context)
            AnalyticsEvents.PURCHASE_COMPLETED ->
                BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE).addContentItems(listOf()).logEvent(context)
            AnalyticsEvents.FAVORITED_ITEM ->
                BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_WISHLIST).addContentItems(listOf()).logEvent(context)
            AnalyticsEvents.COLLECTION_VIEWED ->
                BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEMS).addContentItems(listOf()).logEvent(context)
            else -> {
                // No Special Context Required
            }
        }
    }

    /**
     * Shared by clearUserData and the LOGGED_OUT case. It does nothing when the Lazy yields null.
     */
    private fun branchLogout() = branchApi.get()?.logout()
}
