package app.message

import android.util.Log

import com.sailthru.mobile.sdk.NotificationBundle
import com.sailthru.mobile.sdk.enums.NotificationActionState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TapCollector(private val owner: InteractionTracker) {


    /**
     * Collect tapped/foreground tap flows
     *
     * @param scope - Suspended coroutine scope
     */
    fun start(scope: CoroutineScope) {

        // Collect tapped flow and update notification id and interaction
        scope.launch {
            // Creates the SDK singleton if it does not exist yet.
            if (SdkCore.instance == null) SdkCore.instance = SdkCore()
            val sdk = SdkCore.instance!!

            // If either flow is null, only a debug log is written and nothing is collected.
            sdk.notificationFlows?.tappedFlow?.collect {
                val notificationId = NotificationBundle(it.second)
                owner.notificationId.set(notificationId.notificationId)

                //set interaction
                val interactionMessage = if (notificationId.category != null) "${notificationId.category}&notification_tapped" else "notification_tapped"
                owner.interaction.set(interactionMessage)
            } ?: Log.d("SailthruMobile", "Tapped Flow is null")
        }

        // Collect action tapped flow and update notification id and interaction
        scope.launch {
            //SDK singleton may not be initialized.
            if (SdkCore.instance == null) SdkCore.instance = SdkCore()
            val sdk = SdkCore.instance!!

            sdk.notificationFlows?.actionTappedFlow?.collect {
                val bundle = it.second
                val data = it.third
                // Only foreground action taps are recorded; the interaction becomes
                // "category&title" of the action data.
                if (data.actionState == NotificationActionState.ACTION_STATE_FOREGROUND) {
                    owner.notificationId.set(NotificationBundle(bundle).notificationId)
                    owner.interaction.set("${data.category}&${data.title}")
                }
            } ?: Log.d("SailthruMobile", "Action Tapped Flow is null")
        }

    }

}
