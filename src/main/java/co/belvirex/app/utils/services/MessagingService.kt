/*
 * Receives Firebase Cloud Messaging pushes and token refreshes and hands each one on to several
 * marketing integrations. `onMessageReceived` runs the superclass handling first. It then passes
 * the message through Iterable, with an optional AppsFlyer deep link, then Sailthru, Klaviyo and
 * Ometria, and finally records the custom helper's result in preferences. `onNewToken` sends the
 * same token to each integration. An integration whose instance is null is skipped through safe
 * calls, so a missing integration does not stop the others.
 */
package co.belvirex.app.utils.services

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.customnotification.CustomPushNotificationHelper
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.sailthru.Sailthru
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.IterableFirebaseMessagingService
import com.klaviyo.pushFcm.KlaviyoNotification
import com.klaviyo.pushFcm.KlaviyoRemoteMessage

class MessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        handleIntegrationMessageReceived(remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        setPushTokens(token)
    }

    private fun handleIntegrationMessageReceived(remoteMessage: RemoteMessage) {
        // The AppsFlyer deep-link path is only registered when both the AppsFlyer and Iterable
        // build flags are on.
        if (BuildConfigUtil().isAppsFlyerEnabled && BuildConfigUtil().isIterableEnabled) {
            setupIterableDeepLinkForAppsFlyer(remoteMessage)
        }
        BelvirexBaseApplication.instance.integrationComponent.iterablePushNotificationHelper?.handleIterableNotification(this, remoteMessage)
        Sailthru.instance?.handleNotification(remoteMessage)
        // Klaviyo displays the notification itself, but only for messages it recognises as its
        // own.
        if (KlaviyoRemoteMessage.isKlaviyoNotification(remoteMessage)) {
            val notification = KlaviyoNotification(remoteMessage)
            notification.displayNotification(this)
        }

        val ometria = BelvirexBaseApplication.instance.integrationComponent.ometriaIntegrationHelper.instance
        ometria?.onMessageReceived(remoteMessage)

        // This runs last for every message, and the boolean from the custom helper overwrites the
        // stored launched-from-push flag each time.
        PreferencesHelper
            .instance
            .setLaunchedFromPushNotification(
                CustomPushNotificationHelper.instance.handleNotification(remoteMessage)
            )
    }

    /**
     * Each integration gets the same token in this order, and any null instance is silently passed
     * over.
     */
    private fun setPushTokens(token: String) {
        Sailthru.instance?.setDeviceToken(token)
        BelvirexBaseApplication.instance.integrationComponent.iterablePushNotificationHelper?.handleNewIterableDeviceToken(token)
        val klaviyo = BelvirexBaseApplication.instance.integrationComponent.klaviyoIntegrationHelper.instance
        klaviyo?.setPushToken(token)
        val ometria = BelvirexBaseApplication.instance.integrationComponent.ometriaIntegrationHelper.instance
        ometria?.onNewToken(token)
    }

    private fun setupIterableDeepLinkForAppsFlyer(remoteMessage: RemoteMessage) {
        // The "uri" data value goes to AppsFlyer only when Iterable's handler returns true; if
        // that key is absent, null is passed.
        if (IterableFirebaseMessagingService.handleMessageReceived(this, remoteMessage)) {
            AppsFlyerLib.getInstance().addPushNotificationDeepLinkPath(remoteMessage.data["uri"])
        }
    }
}
