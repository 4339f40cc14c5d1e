/*
 * Each method except getInstance does nothing unless the build enables Iterable and a non-blank
 * API key is stored. getInstance always returns the SDK's singleton, but it initializes it only on
 * the first enabled call. The methods that act on the SDK call getInstance, so they need no
 * separate setup step. handleIterableNotification is the exception: it passes the message to the
 * SDK's messaging service without initializing.
 */
package co.belvirex.app.utils.iterable

import android.content.Context
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableFirebaseMessagingService
import javax.inject.Inject

/** Starts Iterable with the API key from the preferences, identifies the user and routes Iterable's pushes. */
class IterableIntegrationHelper @Inject constructor(
    private val context: Context,
    private val buildConfigUtil: BuildConfigUtil,
    private val preferencesHelper: PreferencesHelperInterface,
) : IterableIntegrationHelperInterface, IterablePushNotificationHelperInterface {

    /**
     * Evaluated on every access, so an API key stored after this helper is built takes effect on
     * the next call.
     */
    private val enabled get() = buildConfigUtil.isIterableEnabled && !preferencesHelper.iterableApiKey.isNullOrBlank()

    override fun getInstance(): IterableApi = IterableApi.getInstance().also {
        // A null apiKey means initialize has not run yet, so later calls do not initialize again.
        // The application context is passed so that no activity is held.
        if (enabled && it.apiKey == null) it.initialize(context.applicationContext, preferencesHelper.iterableApiKey)
    }

    override fun setUser(email: String?) {
        if (enabled) getInstance().setEmail(email)
    }

    override fun logOut() {
        // Logging out uses the same call as setUser, with a null email that clears the identified
        // user.
        if (enabled) getInstance().setEmail(null)
    }

    override fun enablePush() {
        if (enabled) getInstance().registerForPush()
    }

    override fun disablePush() {
        if (enabled) getInstance().disablePush()
    }

    override fun handleIterableNotification(context: Context, remoteMessage: RemoteMessage) {
        if (enabled) IterableFirebaseMessagingService.handleMessageReceived(context, remoteMessage)
    }

    override fun handleNewIterableDeviceToken(token: String) {
        if (enabled) getInstance().registerDeviceToken(token)
    }
}
