// Stand-in for the Sailthru Mobile SDK's entry class (com.sailthru.mobile.sdk.SailthruMobile), which no registry
// serves: it only records what the app hands it, in `recorded`, for tests to read.
package com.sailthru.mobile.sdk

import android.content.Context
import android.net.Uri
import com.google.firebase.messaging.RemoteMessage
import com.sailthru.mobile.sdk.model.Purchase
import org.json.JSONObject

class SailthruMobile {
    interface SailthruMobileHandler<T> {
        fun onSuccess(value: T)
        fun onFailure(error: Error)
    }

    fun startEngine(context: Context, appKey: String) { recorded += "startEngine" to appKey }
    fun setNotificationConfig(config: NotificationConfig) { recorded += "notificationConfig" to config }
    fun handleNotification(message: RemoteMessage) { recorded += "notification" to message }
    fun setDeviceToken(token: String?) { recorded += "deviceToken" to token }
    fun logEvent(name: String, vars: JSONObject?) { recorded += name to vars }
    fun handleSailthruLink(uri: Uri, handler: SailthruMobileHandler<Uri>?): Uri = uri.also { recorded += "link" to it }
    /**
     * Calls the handler's onSuccess at once with null and sends nothing, whereas the SDK answers
     * only after its server replies; logAbandonedCart and logPurchase below do the same.
     */
    fun setUserEmail(email: String, handler: SailthruMobileHandler<Void?>?) {
        recorded += "userEmail" to email
        handler?.onSuccess(null)
    }
    fun logAbandonedCart(purchase: Purchase, handler: SailthruMobileHandler<Void?>?) {
        recorded += "abandonedCart" to purchase
        handler?.onSuccess(null)
    }
    fun logPurchase(purchase: Purchase, handler: SailthruMobileHandler<Void?>?) {
        recorded += "purchase" to purchase
        handler?.onSuccess(null)
    }

    companion object {
        val recorded = mutableListOf<Pair<String, Any?>>()
    }
}
